/*
 * Handles the first page of the order list. Progress is hidden on either outcome, an empty result
 * shows the empty state, and a failure shows an error whose retry calls loadInitialData again.
 */
package net.landavo.scenes.profile.orders.list;

import java.util.ArrayList;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.Order;
import net.landavo.utils.offline.CallbackRetryRequest;

class OrderListLoadCallback implements ResponseListener<ArrayList<Order>> {
  final OrderListPresenterImpl presenter;

  OrderListLoadCallback(OrderListPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(int code, ArrayList<Order> orders) {
    this.presenter.view.hideProgress();
    if (orders.size() > 0) {
      // For list type 0 the converted orders go to loadItems rather than straight to the view; any
      // other type replaces the shown orders at once.
      if (this.presenter.orderListType == 0) {
        this.presenter.loadItems(this.presenter.toOrderItems(orders));
      } else {
        this.presenter.view.replaceOrders(this.presenter.toOrderItems(orders));
      }
    } else {
      this.presenter.view.showEmptyState();
    }
  }

  @Override
  public void onError(String message, ErrorType errorType, int code) {
    this.presenter.view.hideProgress();
    CallbackRetryRequest retryRequest =
        new CallbackRetryRequest(() -> presenter.loadInitialData());
    this.presenter.view.showError(retryRequest);
  }
}
