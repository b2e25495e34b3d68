/*
 * Loads one list of orders and turns the network orders into rows. loadInitialData asks for page 1
 * through OrderListLoadCallback, and reloadOrder asks for later pages through
 * OrderPageLoadCallback. For type 0 both use order summaries; for every other type they use full
 * orders. loadItems fetches the items of the first order in a list through OrderItemsLoadCallback,
 * and loadOrderItems fetches one order's items through OrderItemsPageCallback. Each callback
 * receives this presenter.
 */
package net.landavo.scenes.profile.orders.list;

import java.util.ArrayList;
import java.util.List;

import net.landavo.api.callback.ResponseListener;
import net.landavo.api.service.OrderService;
import net.landavo.commonnetwork.models.Order;
import net.landavo.commonnetwork.models.parameters.RequestParameters;

/**
 * Type 0 uses order summaries and shows the newest order expanded; any other type uses full
 * orders.
 */
public class OrderListPresenterImpl implements OrderListPresenter {
  private OrderService orderService;
  /**
   * Must be set through setView before loadInitialData or reloadOrder, which call it without a
   * null check.
   */
  OrderListView view;
  /**
   * Defaults to 0, past orders, if setOrderListType is never called.
   */
  int orderListType;

  public OrderListPresenterImpl(OrderService orderService) {
    this.orderService = orderService;
  }

  /**
   * Create list of order list items from network items
   *
   * @param orders orders from network
   * @return order list items
   */
  List<OrderListItem> toOrderItems(ArrayList<Order> orders) {
    // Keeps the input order, so the newest order stays at index 0.
    List<OrderListItem> residual = new ArrayList<>();
    for (Order entry : orders) {
      OrderListItem listItem = new OrderListItem();
      listItem.setId(entry.getId());
      // The row's grand total comes from the base grand total of the order.
      listItem.setGrandTotal(toFloat(entry.getBaseGrandTotal()));
      listItem.setBaseTaxAmount(toFloat(entry.getBaseTaxAmount()));
      listItem.setTaxAmount(toFloat(entry.getTaxAmount()));
      listItem.setBillingAddress(entry.getBillingAddress());
      listItem.setCouponCode(entry.getCouponCode());
      listItem.setCreatedAt(entry.getCreatedAt());
      listItem.setCustomGrandTotal(toFloat(entry.getCustomGrandTotal()));
      listItem.setIncrementId(entry.getIncrementId());
      listItem.setName(entry.getName());
      // The order currency code is what OrdersAdapter prints next to every amount of the row.
      listItem.setCurrencyCode(entry.getOrderCurrencyCode());
      listItem.setPaymentMethod(entry.getPaymentMethod());
      listItem.setState(entry.getState());
      listItem.setStatus(entry.getStatus());
      listItem.setDiscountAmount(toFloat(entry.getDiscountAmount()));
      listItem.setBalancePurchaseSpentAmount(
          toFloat(entry.getBalancePurchaseSpentAmount()));
      listItem.setBuyerProtectionAmount(toFloat(entry.getBuyerProtectionAmount()));
      residual.add(listItem);
    }
    return residual;
  }

  private float toFloat(Float current) {
    // Null amounts from the network become 0 so later arithmetic never unboxes null.
    return current != null ? current : 0;
  }

  private ResponseListener<ArrayList<Order>> createItemsCallback(int page) {
    // The page number goes with the callback, so the response can be tied to the page it answers.
    return new OrderPageLoadCallback(this, page);
  }

  private RequestParameters createParameters() {
    // A new, empty parameter object is made on each call, so requests never share parameters.
    return new RequestParameters();
  }

  // NETWORK

  private RequestParameters createPageParameters(int page, int pageSize) {
    RequestParameters parameters = createParameters();
    parameters.setPage(page);
    parameters.setLimit(pageSize);
    // Newest orders come first. With a limit of 10, page 2 asks for the 11th to 20th newest
    // orders.
    parameters.setOrder("created_at");
    parameters.setDir("desc");
    return parameters;
  }

  void loadItems(List<OrderListItem> orderList) {
    // Nothing to expand on an empty page; the view is then not updated by this call.
    if (orderList.size() == 0) {
      return;
    }
    // Index 0 is the newest order, because pages are sorted by created_at descending and
    // toOrderItems keeps that order.
    int orderId = orderList.get(0).getId();
    // The callback receives the whole list along with the items of its first order.
    orderService.getOrderItems(
        String.valueOf(orderId),
        createParameters(),
        new OrderItemsLoadCallback(this, orderList));
  }

  private ResponseListener<ArrayList<Order>> createOrdersCallback() {
    return new OrderListLoadCallback(this);
  }

  // Inherited methods

  @Override public void loadInitialData() {
    // The spinner is shown before the request is sent.
    view.showProgress();
    if (orderListType == 0) {
      // The first page is page 1, with 10 orders per page.
      orderService.getOrderSummaries(createPageParameters(1, 10),
          createOrdersCallback());
    } else {
      orderService.getOrders(createPageParameters(1, 10),
          createOrdersCallback());
    }
  }

  @Override public void setView(OrderListView view) {
    this.view = view;
  }

  @Override public void setOrderListType(int orderListType) {
    this.orderListType = orderListType;
  }

  /**
   * Items are requested by order id as a string; the result goes to setOrderItems for that order.
   */
  @Override public void loadOrderItems(int orderId) {
    // Unlike loadItems, this callback is keyed only by the order id, and its result reaches the
    // matching row.
    orderService.getOrderItems(
        String.valueOf(orderId),
        createParameters(),
        new OrderItemsPageCallback(this, orderId));
  }

  @Override public void reloadOrder(int page) {
    // Enabled before the request so the callback can disable it once the page arrives or fails.
    view.enableLoadMore();
    // Later pages use the same endpoint as the first page for the same list type, so summaries and
    // full orders are never mixed in one list.
    if (orderListType == 0) {
      orderService.getOrderSummaries(createPageParameters(page, 10),
          createItemsCallback(page));
    } else {
      orderService.getOrders(createPageParameters(page, 10),
          createItemsCallback(page));
    }
  }
}
