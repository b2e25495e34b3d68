/*
 * Handles the reply to a request for one later page of orders, made by
 * OrdersPresenterImpl.loadPage. A null or empty page marks the list as ended; otherwise the orders
 * are appended both to the presenter's cache and to the view.
 */
package net.landavo.scenes.contact.tickets.create.lists.orders;

import java.util.ArrayList;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.Order;
import net.landavo.utils.offline.CallbackRetryRequest;

class NextPageCallback implements ResponseListener<ArrayList<Order>> {

    final OrdersPresenterImpl presenter;

    /**
     * Kept so that a retry asks for the same page again.
     */
    final int page;

    NextPageCallback(OrdersPresenterImpl presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onSuccess(int responseCode, ArrayList<Order> result) {
        if (result == null || result.isEmpty()) {
            // Once set, loadPage sends no more requests and only reports the end of the list.
            presenter.reachedEnd = true;
            presenter.view.showEndOfList();
        } else {
            // presenter.orders must already hold the first page here; the new orders go into it
            // and into the adapter separately.
            presenter.orders.addAll(result);
            presenter.view.appendOrders(result);
        }
    }

    @Override
    public void onError(String error, ErrorType errorType, int responseCode) {
        presenter.view.showFirstPageError(error, errorType, new CallbackRetryRequest(() -> presenter.loadPage(page)));
    }
}
