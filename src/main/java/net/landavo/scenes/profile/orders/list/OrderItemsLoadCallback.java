/*
 * Handles the response for an order list's item lines. On success the items go to the first order,
 * which is then marked loaded and expanded, and the whole list is pushed to the view. On failure
 * an error is shown whose retry calls loadInitialData.
 */
package net.landavo.scenes.profile.orders.list;

import java.util.ArrayList;
import java.util.List;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.OrderItem;
import net.landavo.utils.offline.CallbackRetryRequest;

class OrderItemsLoadCallback implements ResponseListener<ArrayList<OrderItem>> {
  final OrderListPresenterImpl presenter;
  final List orderList;

  OrderItemsLoadCallback(OrderListPresenterImpl presenter, List orderList) {
    this.presenter = presenter;
    this.orderList = orderList;
  }

  @Override
  public void onSuccess(int code, ArrayList<OrderItem> items) {
    ((OrderListItem) orderList.get(0)).setItems(items);
    ((OrderListItem) orderList.get(0)).setItemsLoaded(true);
    ((OrderListItem) orderList.get(0)).setExpanded(true);
    presenter.view.replaceOrders(orderList);
  }

  @Override
  public void onError(String message, ErrorType errorType, int code) {
    presenter.view.hideProgress();
    CallbackRetryRequest retryRequest =
        new CallbackRetryRequest(() -> presenter.loadInitialData());
    presenter.view.showError(retryRequest);
  }
}
