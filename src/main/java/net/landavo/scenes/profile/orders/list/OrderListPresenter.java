/*
 * Contract between OrderListFragment and its presenter. setView and setOrderListType must come
 * before loadInitialData, which uses both.
 */
package net.landavo.scenes.profile.orders.list;

/**
 * Presenter of one list of orders, paged by 10: past orders (type 0) or ongoing orders.
 */
public interface OrderListPresenter {
  void loadInitialData();

  void setView(OrderListView view);

  void setOrderListType(int orderListType);

  void loadOrderItems(int orderId);

  /**
   * Loads the given page and appends it.
   */
  void reloadOrder(int page);
}
