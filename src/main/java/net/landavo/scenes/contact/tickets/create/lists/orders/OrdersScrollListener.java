/*
 * Connects the endless-scroll listener to the order presenter: each load-more call passes its page
 * number straight to loadPage and returns true.
 */
package net.landavo.scenes.contact.tickets.create.lists.orders;

import net.landavo.utils.customviews.EndlessScrollListener;

class OrdersScrollListener extends EndlessScrollListener {

    final OrdersListActivity activity;

    OrdersScrollListener(OrdersListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadMore(int page, int totalItemsCount) {
        activity.presenter.loadPage(page);
        return true;
    }
}
