/*
 * Fetches the order history newest first through OrderService and keeps the loaded orders, so a
 * repeat loadFirstPage can show them without a new request. FirstPageCallback and NextPageCallback
 * write its package-visible view, orders and reachedEnd fields. attachView must come before any
 * load, because every load path calls the view.
 */
package net.landavo.scenes.contact.tickets.create.lists.orders;

import android.os.Bundle;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.api.service.OrderService;
import net.landavo.commonnetwork.models.Order;
import net.landavo.commonnetwork.models.parameters.RequestParameters;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;

public class OrdersPresenterImpl implements OrdersPresenter {

    private OrderService repository;
    OrdersView view;
    ArrayList<Order> orders;
    boolean reachedEnd;

    public OrdersPresenterImpl(ResourceStrings resources, AppState session) {
        repository = new OrderService(resources.getSuffixedPath(R.string.api_host, "v2"), session);
    }

    private RequestParameters buildParams() {
        RequestParameters filters = new RequestParameters();
        // Every request, first page or later, is sorted by created_at descending.
        filters.setOrder("created_at");
        filters.setDir("desc");
        return filters;
    }

    @Override
    public void loadFirstPage() {
        // A null cache means nothing has loaded yet; an empty list from the first request still
        // counts as loaded.
        if (orders == null) {
            view.showLoading();
            repository.getOrderHistory(buildParams(), new FirstPageCallback(this));
        } else {
            view.showFirstPage(orders);
        }
    }

    @Override
    public void attachView(OrdersView view) {
        this.view = view;
        this.view.onPresenterReady();
    }

    public ArrayList<Order> getOrders() {
        return orders;
    }

    @Override
    public void loadPage(int page) {
        // reachedEnd is set only by NextPageCallback and is never cleared here, so after one empty
        // page no further request is sent.
        if (reachedEnd) {
            view.showEndOfList();
            return;
        }
        RequestParameters params = buildParams();
        params.setPage(page);

        view.showLoadingMore();
        repository.getOrderHistory(params, new NextPageCallback(this, page));
    }

    @Override
    public void restoreState(Bundle extras) {
        if(extras == null) {
            return;
        }
        Order selectedOrder = extras.getParcelable("selectedItemExtra");

        ArrayList<Order> orders = getOrders();

        if(selectedOrder != null && orders != null) {
            // If several orders match, the last one wins, and its position comes from indexOf; if
            // none match, -1 is passed to highlightItem.
            int selectedIndex = -1;
            for (Order order: orders) {
                if (order.getId() == selectedOrder.getId()) {
                    selectedIndex = orders.indexOf(order);
                }
            }

            view.highlightItem(selectedIndex);
        }
    }
}
