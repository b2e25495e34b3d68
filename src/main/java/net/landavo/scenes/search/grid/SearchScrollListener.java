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
     * Loading flag kept here and set from outside through setLoading2; this class never changes it
     * itself.
     */
    private boolean loading2 = false;

    public SearchScrollListener(SearchPresenter listener, GridLayoutManager layoutManager){
        super(layoutManager);
        this.pageListener = listener;
    }

    public boolean isLoading() {
        return loading2;
    }

    public void setLoading2(boolean loading2) {
        this.loading2 = loading2;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        pageListener.loadNextPage(page);
    }
}
