/*
 * Receives the list of payment methods, stores it on the presenter, tells the view whether it is
 * empty and then picks a method from it.
 */
package net.landavo.scenes.cart.steps.info;

import java.util.ArrayList;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.PaymentMethod;
import net.landavo.utils.offline.CallbackRetryRequest;

class PaymentMethodsLoadCallback implements ResponseListener<ArrayList<PaymentMethod>> {
    final CheckoutInfoPresenter presenter;

    PaymentMethodsLoadCallback(CheckoutInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int resultCode, ArrayList<PaymentMethod> model) {
        presenter.paymentMethods = model;
        // An empty list tells that no payment method is offered. A null list would throw here.
        presenter.view.showPaymentMethodsLoaded(presenter.paymentMethods.isEmpty());
        // Selection runs after the view update and uses the list just stored.
        presenter.selectPaymentMethodFromId(presenter.paymentMethods);
    }

    @Override
    public void onError(String errorMessage, ErrorType type, int code) {
        // The retry reloads the whole list rather than replaying this response.
        presenter.view.onPaymentMethodsFailed(errorMessage, type, new CallbackRetryRequest(() -> presenter.loadPaymentMethods()));
    }
}
