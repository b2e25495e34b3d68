/*
 * Loads one order and its items for an order id taken once from OrderStore, and pushes the results
 * into OrderConfirmationView. It also maps order states to circle colors. The call order is fixed:
 * the constructor reads the id, then showData stores the view and calls onViewAttached, which
 * leads to loadOrderDetails. Request callbacks and retries call back into loadOrder and
 * loadOrderItems. A polling service reports later states through the OrderResultReceiver built
 * here, which calls onResult.
 */
package net.landavo.scenes.cart.steps.confirmation;

import android.os.Bundle;
import android.util.Log;

import net.landavo.R;
import net.landavo.api.service.OrderService;
import net.landavo.data.OrderStore;
import net.landavo.commonnetwork.models.Order;
import net.landavo.commonnetwork.models.OrderState;
import net.landavo.commonnetwork.models.parameters.RequestParameters;
import net.landavo.resources.ResourceStrings;
import net.landavo.scenes.cart.steps.confirmation.service.OrderResultReceiver;
import net.landavo.session.AppState;

public class OrderConfirmationPresenterImpl
        implements OrderConfirmationPresenter, OrderResultReceiver.ResultListener {

    /**
     * Package-private so OrderLoadCallback and OrderItemsLoadCallback can reach the view; it stays
     * null until showData.
     */
    OrderConfirmationView view;
    /**
     * Last state sent to the view; used to drop repeated updates.
     */
    private OrderState orderState;
    private final AppState contextProvider;
    private final ResourceStrings preferences;
    /**
     * Null when the store had no id, and then both loads return without touching the view.
     */
    private String orderId;
    private OrderService orderApi;

    public OrderConfirmationPresenterImpl(AppState appState,
                                          ResourceStrings strings,
                                          OrderStore orderStore) {
        this.contextProvider = appState;
        this.preferences = strings;
        // The same "v2" suffixed host is passed to the polling service in buildServiceArguments.
        this.orderApi = new OrderService(
                strings.getSuffixedPath(R.string.api_host, "v2"),
                appState
        );
        this.orderId = readOrderId(orderStore);
    }

    final void loadOrder() {
        // A missing id shows no spinner and sends no request.
        if (orderId == null) {
            return;
        }
        view.showLoading();
        orderApi.getOrder(orderId, new OrderLoadCallback(this));
    }

    void requestStateService(int delay) {
        Bundle args = buildServiceArguments(delay);
        view.startOrderStateService(args);
    }

    private void logError(Bundle resultData) {
        if (resultData == null) {
            return;
        }
        String error = resultData.getString("errorData");
        Log.d("OrderConfirmPresenter", error);
    }

    void updateOrderState(OrderState state) {
        // Example: the service reporting PROCESSING twice updates the view only once.
        if (orderState != null && orderState == state) {
            return;
        }
        orderState = state;
        int stateCircleColorRes;
        switch (orderState) {
            case ON_HOLD:
                stateCircleColorRes = R.color.gray900;
                break;
            case PROCESSING:
                stateCircleColorRes = R.color.orange500;
                break;
            case COMPLETE:
                stateCircleColorRes = R.color.green600;
                break;
            case CLOSED:
            case CANCELED:
                stateCircleColorRes = R.color.red700;
                break;
            default:
                // Any state not listed above gets yellow700.
                stateCircleColorRes = R.color.yellow700;
        }
        view.showOrderState(stateCircleColorRes, state);
    }

    private Bundle buildServiceArguments(int delay) {
        // The receiver routes the service's results back to this presenter's onResult.
        OrderResultReceiver resultReceiver = new OrderResultReceiver();
        resultReceiver.setListener(this);

        Bundle args = new Bundle();
        args.putParcelable("orderReceiverArgument", resultReceiver);
        args.putString("orderIdArgument", orderId);
        args.putString("apiHostArgument", preferences.getSuffixedPath(R.string.api_host, "v2"));
        // The delay comes from OrderLoadCallback, which passes 5000.
        args.putInt("rateArgument", delay);
        return args;
    }

    final void loadOrderItems() {
        if (orderId == null) {
            return;
        }
        view.showOrderItemsLoading();
        RequestParameters requestParams = new RequestParameters();
        // Requests at most 99 items in a single call.
        requestParams.setLimit(99d);
        orderApi.getOrderItems(orderId, requestParams, new OrderItemsLoadCallback(this));
    }

    // The stored order id is consumed once, then cleared.
    String readOrderId(OrderStore orderStore) {
        if (orderStore == null) {
            return null;
        }
        String id = orderStore.getOrderId();
        // Clearing the store means a later presenter built from the same store receives null.
        orderStore.setOrderId(null);
        return id;
    }

    @Override
    public void onResult(int resultCode, Bundle resultData) {
        // A zero result code carries an error message instead of the order.
        if (resultCode == 0) {
            logError(resultData);
            return;
        }

        // A non-zero result is expected to carry the order under "orderData"; a missing order is
        // ignored.
        Order order = resultData.getParcelable("orderData");
        if (order != null) {
            updateOrderState(order.getState());
        }
    }

    @Override
    public void showData(OrderConfirmationView view) {
        this.view = view;
        // The view is stored before the callback, so the loads triggered from onViewAttached find
        // it set.
        this.view.onViewAttached();
    }

    @Override
    public void loadOrderDetails() {
        // Currency is sent first, and then the order and item requests run independently of each
        // other.
        view.showCurrency(contextProvider.getCurrencyModel());
        loadOrder();
        loadOrderItems();
    }
}
