/*
 * Routes the order-items response to the view. Success passes the list to showOrderItems. Failure
 * reports the error with a retry that calls loadOrderItems again, using the same order id and
 * 99-item limit.
 */
package net.landavo.scenes.cart.steps.confirmation;

import java.util.ArrayList;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.OrderItem;
import net.landavo.utils.offline.CallbackRetryRequest;

class OrderItemsLoadCallback implements ResponseListener<ArrayList<OrderItem>> {
    final OrderConfirmationPresenterImpl presenter;

    OrderItemsLoadCallback(OrderConfirmationPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int code, ArrayList<OrderItem> result) {
        presenter.view.showOrderItems(result);
    }

    @Override
    public void onError(String error, ErrorType errorType, int code) {
        presenter.view.showOrderItemsError(
                error,
                errorType,
                new CallbackRetryRequest(() -> presenter.loadOrderItems())
        );
    }
}
