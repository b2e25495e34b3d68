package net.landavo.scenes.search.grid;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import net.landavo.scenes.search.SearchPresenter;
import net.landavo.utils.customviews.EndlessRecyclerViewScrollListener;

/**
 * Endless-scroll listener that forwards page requests to the search presenter.
 */
public class SearchScrollListener extends EndlessRecyclerViewScrollListener {

    private final SearchPresenter pageListener;
    /**
     * Whether the listener is added to the list, kept here and set from outside through
     * setAttached; this class never changes it itself.
     */
    private boolean attached = false;

    public SearchScrollListener(SearchPresenter listener, GridLayoutManager layoutManager){
        super(layoutManager);
        this.pageListener = listener;
    }

    public boolean isAttached() {
        return attached;
    }

    public void setAttached(boolean attached) {
        this.attached = attached;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        pageListener.loadNextPage(page);
    }
}
