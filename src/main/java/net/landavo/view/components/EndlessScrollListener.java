package net.landavo.view.components;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import net.landavo.utils.customviews.EndlessScrollListener2;

/**
 * The grid's endless scroll of the older screens: the program's EndlessScrollListener2, whose
 * onLoadMore they override without the RecyclerView.
 */
public abstract class EndlessScrollListener extends EndlessScrollListener2 {

    public EndlessScrollListener(GridLayoutManager layoutManager) {
        super(layoutManager);
    }

    public abstract void onLoadMore(int pageNum, int totalItemsCount);

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        onLoadMore(page, totalItemsCount);
    }
}
