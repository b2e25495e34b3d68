/*
 * Handles the answer to order creation. A first answer carrying the Location header refreshes the
 * cart and stores the order increment id and the header value as the session's order id. Then it
 * starts payment: wallet methods fetch a drop-in token, and others open the returned redirect URL
 * in a web flow. Answers after markOrderSubmitted, or without headers, change nothing. Failures
 * offer a retry that places the order again.
 */
package net.landavo.scenes.cart.steps.info;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.BaseResultCallback;
import net.landavo.commonnetwork.models.OrderResponse;
import net.landavo.utils.DropInRequestFactory;
import net.landavo.utils.offline.CallbackRetryRequest;

class OrderPlaceCallback extends BaseResultCallback<OrderResponse> {
    final CheckoutInfoPresenter presenter;

    OrderPlaceCallback(final CheckoutInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleResult(final int status, final OrderResponse data, final String[] headers) {
        // A 422 answer comes without a body or headers, and is ignored like one without Location.
        final String redirectUrl = data == null ? null : data.getRedirectUrl();
        if (!presenter.orderSubmitted && headers != null && headers.length != 0) {
            presenter.view.refreshCart();
            presenter.orderIncrementId = data.getOrderIncrementId();
            presenter.sessionStore.setOrderId(headers[0]);
            if (DropInRequestFactory.isWalletMethod(presenter.selectedPaymentMethod)) {
                presenter.fetchBraintreeToken();
            } else if (redirectUrl != null && !redirectUrl.isEmpty()) {
                presenter.startWebFlow(redirectUrl);
            }
        }
    }

    @Override
    public void onError(final String message, final ErrorType type, final int status) {
        presenter.view.showPaymentError(message, type, new CallbackRetryRequest(() -> presenter.placeOrder()));
    }

    @Override
    public String[] getHeaders() {
        // headers[0] in handleResult holds the value of this Location header.
        return new String[]{"Location"};
    }
}
