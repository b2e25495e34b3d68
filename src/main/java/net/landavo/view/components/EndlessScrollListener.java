/*
 * Adapts the program's endless-scroll base to a two-argument callback. The base calls the
 * three-argument onLoadMore, which passes the page and the item count on to the abstract
 * onLoadMore that subclasses write and leaves the RecyclerView out.
 */
package net.landavo.view.components;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import net.landavo.utils.customviews.EndlessRecyclerViewScrollListener;

/**
 * The grid's endless scroll of the older screens: the program's EndlessRecyclerViewScrollListener, whose
 * onLoadMore they override without the RecyclerView.
 */
public abstract class EndlessScrollListener extends EndlessRecyclerViewScrollListener {

    public EndlessScrollListener(GridLayoutManager layoutManager) {
        super(layoutManager);
    }

    public abstract void onLoadMore(int pageNum, int totalItemsCount);

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        onLoadMore(page, totalItemsCount);
    }
}
