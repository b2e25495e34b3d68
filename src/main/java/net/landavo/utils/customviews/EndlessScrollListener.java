package net.landavo.utils.customviews;

import android.widget.AbsListView;

public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {

    private int visibleThreshold = 5;
    private int currentPage = 0;
    private int previousTotal = 0;
    /**
     * Starting in the loading state means the first growth of the list counts as page one being
     * loaded.
     */
    private boolean loading = true;
    private int startingPage = 0;
    private int headerOffset = 0;
    private boolean enabled = true;

    /**
     * The offset is added to the item count, so each call keeps one more header row out of the
     * count.
     */
    public void decrementOffset() {
        headerOffset--;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Goes back to the starting page and waits for the list to grow again, as on a new list.
     */
    public void reset() {
        currentPage = startingPage;
        previousTotal = 0;
        loading = true;
    }

    /**
     * While disabled, scrolling asks for no more pages.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int i) {
    }

    public abstract boolean onLoadMore(int page, int totalItemCount);

    @Override
    public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!enabled) {
            return;
        }
        totalItemCount += headerOffset;

        // If the item count shrank, reset to the starting page
        if (totalItemCount < previousTotal) {
            currentPage = startingPage;
            previousTotal = totalItemCount;
            if (totalItemCount == 0) {
                loading = true;
            }
        }

        // If it's still loading, we check to see if the dataset count has changed,
        // if so we conclude it has finished loading and update the current page number
        // and total item count.
        if (loading && (totalItemCount > previousTotal)) {
            loading = false;
            previousTotal = totalItemCount;
            currentPage++;
        }

        // If we are not loading and the user got close to bottom
        if (!loading && firstVisibleItem + visibleItemCount + visibleThreshold >= totalItemCount) {
            loading = onLoadMore(currentPage + 1, totalItemCount);
        }
    }
}
