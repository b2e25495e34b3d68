/*
 * Handles the response to setting a payment method. Success saves the method as last used and
 * refreshes the cart, and failure offers a retry.
 */
package net.landavo.scenes.cart.steps.info;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.PaymentMethod;
import net.landavo.utils.offline.CallbackRetryRequest;

class PaymentMethodCallback implements ResponseListener<Void> {
    final CheckoutInfoPresenter presenter;
    final PaymentMethod method;

    PaymentMethodCallback(CheckoutInfoPresenter presenter, PaymentMethod method) {
        this.presenter = presenter;
        this.method = method;
    }

    @Override
    public void onSuccess(int resultCode, Void model) {
        // The id comes from the method this callback was built with, not from the current
        // selection.
        presenter.settings.setLastUsedPayment(method.getId());
        presenter.resetCartAndReload();
        presenter.updateNextButton();
    }

    @Override
    public void onError(String errorMessage, ErrorType type, int code) {
        // The retry sets the selected method, which may not be the method this callback was
        // created with.
        presenter.view.onPaymentMethodFailed(errorMessage, type, new CallbackRetryRequest(() -> presenter.applyPaymentMethod(presenter.selectedPaymentMethod)));
    }
}
