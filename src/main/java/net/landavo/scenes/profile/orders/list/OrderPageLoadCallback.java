/*
 * Handles a further page of orders. Success converts them and appends them to the view, and
 * failure shows an error whose retry calls reloadOrder with the same stored value.
 */
package net.landavo.scenes.profile.orders.list;

import java.util.ArrayList;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.Order;
import net.landavo.utils.offline.CallbackRetryRequest;

class OrderPageLoadCallback implements ResponseListener<ArrayList<Order>> {
  final OrderListPresenterImpl presenter;
  final int orderId;

  OrderPageLoadCallback(OrderListPresenterImpl presenter, int orderId) {
    this.presenter = presenter;
    this.orderId = orderId;
  }

  @Override
  public void onSuccess(int code, ArrayList<Order> orders) {
    // disableLoadMore runs on success and on failure alike, before the orders or the error reach
    // the view.
    presenter.view.disableLoadMore();
    presenter.view.appendOrders(presenter.toOrderItems(orders));
  }

  @Override
  public void onError(String message, ErrorType errorType, int code) {
    presenter.view.disableLoadMore();
    CallbackRetryRequest retryRequest =
        new CallbackRetryRequest(() -> presenter.reloadOrder(orderId));
    presenter.view.showError(retryRequest);
  }
}
