/*
 * Callbacks the presenter and its response handlers use to update one list of orders: the first
 * page replaces the rows, later pages are appended, and the items of one order are addressed by
 * its id.
 */
package net.landavo.scenes.profile.orders.list;

import java.util.ArrayList;
import java.util.List;

import net.landavo.commonnetwork.models.OrderItem;
import net.landavo.utils.offline.RetryRequest;

/**
 * Screen operations of a list of orders.
 */
public interface OrderListView {
  void showProgress();

  void hideProgress();

  void replaceOrders(List<OrderListItem> orders);

  void appendOrders(List<OrderListItem> orders);

  void showEmptyState();

  void showError(RetryRequest retryRequest);

  void enableLoadMore();

  void disableLoadMore();

  void setOrderItems(int orderId, ArrayList<OrderItem> items);

  void collapseOrder(int orderId);
}
