/*
 * Receives the item lines of the single order given by orderId. Success hands them to the view's
 * setOrderItems for that order, and failure collapses that order in the view without showing an
 * error.
 */
package net.landavo.scenes.profile.orders.list;

import java.util.ArrayList;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.OrderItem;

class OrderItemsPageCallback implements ResponseListener<ArrayList<OrderItem>> {
  final OrderListPresenterImpl presenter;
  final int orderId;

  OrderItemsPageCallback(OrderListPresenterImpl presenter, int orderId) {
    this.presenter = presenter;
    this.orderId = orderId;
  }

  @Override
  public void onSuccess(int code, ArrayList<OrderItem> items) {
    presenter.view.setOrderItems(orderId, items);
  }

  @Override
  public void onError(String message, ErrorType errorType, int code) {
    presenter.view.collapseOrder(this.orderId);
  }
}
