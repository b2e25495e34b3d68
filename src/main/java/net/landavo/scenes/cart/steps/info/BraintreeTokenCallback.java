/*
 * Turns a fetched client token into a drop-in payment request and hands it to the view to show.
 * The request is built for the selected payment method with the cart's base grand total, rounded
 * and formatted with the session currency model. A failed token fetch shows a payment error whose
 * retry fetches the token again.
 */
package net.landavo.scenes.cart.steps.info;

import com.braintreepayments.api.dropin.DropInRequest;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.BaseResultCallback;
import net.landavo.commonnetwork.models.BraintreeToken;
import net.landavo.utils.DropInRequestFactory;
import net.landavo.utils.PriceFormatter;
import net.landavo.utils.offline.CallbackRetryRequest;

class BraintreeTokenCallback extends BaseResultCallback<BraintreeToken> {
    final CheckoutInfoPresenter presenter;

    BraintreeTokenCallback(final CheckoutInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleResult(final int status, final BraintreeToken data, final String[] headers) {
        // Reads presenter.cartInfo and selectedPaymentMethod, so both must be set before the token
        // is fetched. handleBraintreeResult formats the amount the same way, so the request and
        // the transaction carry the same total.
        final DropInRequest request = DropInRequestFactory.createDropInRequest(presenter.selectedPaymentMethod, data.getToken(), PriceFormatter.formatRounded(Double.valueOf(presenter.cartInfo.getBaseGrandTotal()), presenter.settings.getCurrencyModel()), presenter.settings.getCurrency());
        presenter.view.showDropIn(request);
    }

    @Override
    public void onError(final String message, final ErrorType type, final int status) {
        presenter.view.showPaymentError(message, type, new CallbackRetryRequest(() -> presenter.fetchBraintreeToken()));
    }

    @Override
    public String[] getHeaders() {
        // Asks for no response headers.
        return new String[0];
    }
}
