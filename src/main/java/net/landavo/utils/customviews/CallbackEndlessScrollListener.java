/*
 * Forwards each onLoadMore call to the LoadMoreCallback given at construction, passing page, item
 * count and view through unchanged.
 */
package net.landavo.utils.customviews;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

public class CallbackEndlessScrollListener extends EndlessRecyclerViewScrollListener {

    public interface LoadMoreCallback {
        void onLoadMore(final int page, final int totalItemsCount, final RecyclerView view);
    }

    private final LoadMoreCallback callback;

    public CallbackEndlessScrollListener(GridLayoutManager layoutManager, LoadMoreCallback callback) {
        super(layoutManager);
        this.callback = callback;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        // The constructor accepts a null callback, so load requests are then ignored instead of
        // throwing.
        if (callback == null) {
            return;
        }

        callback.onLoadMore(page, totalItemsCount, view);
    }
}
