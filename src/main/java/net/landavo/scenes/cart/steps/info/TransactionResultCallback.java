/*
 * Handles the answer to the drop-in payment transaction. Any success moves the view to the payment
 * step, and any failure shows the empty cart screen; neither reads the response body. No response
 * headers are requested.
 */
package net.landavo.scenes.cart.steps.info;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.BaseResultCallback;
import net.landavo.commonnetwork.models.BraintreeTransactionResult;

class TransactionResultCallback extends BaseResultCallback<BraintreeTransactionResult> {
    final CheckoutInfoPresenter presenter;

    TransactionResultCallback(final CheckoutInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleResult(final int status, final BraintreeTransactionResult data, final String[] headers) {
        presenter.view.navigateToPayment();
    }

    @Override
    public void onError(final String message, final ErrorType type, final int status) {
        presenter.view.showEmptyCart();
    }

    @Override
    public String[] getHeaders() {
        return new String[0];
    }
}
