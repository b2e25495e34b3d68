/*
 * Handles the reply to the first order-history request started by
 * OrdersPresenterImpl.loadFirstPage, writing straight into the presenter's package-visible fields
 * and view. On failure the view gets a retry request that runs loadFirstPage again.
 */
package net.landavo.scenes.contact.tickets.create.lists.orders;

import java.util.ArrayList;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.Order;
import net.landavo.utils.offline.CallbackRetryRequest;

class FirstPageCallback implements ResponseListener<ArrayList<Order>> {

    final OrdersPresenterImpl presenter;

    FirstPageCallback(OrdersPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int responseCode, ArrayList<Order> result) {
        // Cached before showFirstPage, since the view then calls restoreState, which searches
        // presenter.orders for the preselected order.
        presenter.orders = result;
        presenter.view.showFirstPage(presenter.orders);
    }

    @Override
    public void onError(String error, ErrorType errorType, int responseCode) {
        presenter.view.showNextPageError(error, errorType, new CallbackRetryRequest(() -> presenter.loadFirstPage()));
    }
}
