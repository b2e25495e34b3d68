/*
 * Connects the endless-scroll base class to the presenter: each onLoadMore is forwarded as
 * loadPage with the page number the base class supplies, reached through the activity's presenter
 * field.
 */
package net.landavo.scenes.contact.tickets.list;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import net.landavo.utils.customviews.EndlessRecyclerViewScrollListener;

class TicketsScrollListener extends EndlessRecyclerViewScrollListener {

    final TicketEndlessListActivity activity;

    TicketsScrollListener(TicketEndlessListActivity activity, LinearLayoutManager layoutManager) {

        super(layoutManager);

        this.activity = activity;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        activity.presenter.loadPage(page);
    }
}
