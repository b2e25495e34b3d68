/*
 * Handles the order response by filling payment details and the prices shown by the adapter. The
 * coupon appears only when it is non-null and non-empty. The callback then applies the first state
 * and starts polling. On failure it reports a billing error whose retry reruns loadOrder.
 */
package net.landavo.scenes.cart.steps.confirmation;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.Order;
import net.landavo.utils.offline.CallbackRetryRequest;

class OrderLoadCallback implements ResponseListener<Order> {
    final OrderConfirmationPresenterImpl presenter;

    OrderLoadCallback(OrderConfirmationPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int code, Order response) {
        presenter.view.showPaymentInfo(
                response.getBillingAddress(),
                response.getPaymentMethod(),
                response.getCustomGrandTotal(),
                response.getBaseTaxAmount()
        );

        String couponCode = response.getCouponCode();
        if (couponCode != null && !couponCode.isEmpty()) {
            presenter.view.showDiscountCode(couponCode);
        }

        // The state is applied before polling starts, so a service result carrying the same state
        // is dropped by updateOrderState.
        presenter.updateOrderState(response.getState());
        // Poll the order state every 5 seconds.
        presenter.requestStateService(5000);
    }

    @Override
    public void onError(String error, ErrorType errorType, int code) {
        presenter.view.showBillingError(
                error,
                errorType,
                new CallbackRetryRequest(() -> presenter.loadOrder())
        );
    }
}
