/*
 * Turns the result of the order request into a Bundle and passes it to the service's result
 * receiver, so the requester gets either the order or an error message.
 */
package net.landavo.scenes.cart.steps.confirmation.service;

import android.os.Bundle;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.Order;

class OrderResultCallback implements ResponseListener<Order> {
    final OrderStateCheckService service;

    OrderResultCallback(OrderStateCheckService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(int resultCode, Order model) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("orderData", model);
        service.orderReceiver.send(resultCode, bundle);
    }

    @Override
    public void onError(String errorMessage, ErrorType type, int code) {
        Bundle bundle = new Bundle();
        bundle.putString("errorData", errorMessage);
        // Errors are sent with result code 0 under a different key, and the error type and HTTP
        // code are not passed on.
        service.orderReceiver.send(0, bundle);
    }
}
