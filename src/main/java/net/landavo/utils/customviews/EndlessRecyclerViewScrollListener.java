/*
 * Watches a RecyclerView's scrolling and asks the subclass for the next page through onLoadMore.
 * Each onScrolled reads the item count and the last visible position from the layout manager. It
 * resets the paging state when the count shrinks, ends the wait for data when the count grows, and
 * fires one request when the end comes within the threshold. Loading starts true over a baseline
 * of 0, so the first scroll with items ends the wait and may request at once: with 10 items and
 * position 9 visible, 9 + 5 > 10 asks for page 1.
 */
package net.landavo.utils.customviews;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Triggers onLoadMore once the last visible position comes within visibleThreshold of the item
 * count, then waits for the count to grow before it can trigger again.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 5;
    // The current offset index of data you have loaded
    private int currentPage = 0;
    // The total number of items in the dataset after the last load
    private int previousTotal = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;
    // The starting page index
    private int startingPageIndex = 0;

    /**
     * False by default; only setReverseLayout changes it.
     */
    private boolean reverseLayout;

    /**
     * Fixed at construction; onScrolled picks how to read the last visible position from its
     * runtime type.
     */
    private final RecyclerView.LayoutManager layoutManager;

    public EndlessRecyclerViewScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        // A grid keeps the threshold in rows, so it is multiplied by the span count; for example 5
        // times 3 gives 15 items.
        this.visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    public EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Returns 0 for an empty array; otherwise the first element seeds the maximum, so all-negative
     * arrays still yield their true maximum.
     */
    private int findMaxValue(int[] arr) {
        // For positions {7, 9, 8} from three spans this returns 9.
        int max = 0;
        for (int i = 0; i < arr.length; i++) {
            if (i == 0) {
                max = arr[i];
            } else if (arr[i] > max){
                max = arr[i];
            }
        }
        return max;
    }

    /**
     * Call this when the data set is replaced, so the next growth in item count clears the loading
     * flag again.
     */
    public void reset() {
        // With the baseline back at 0 and loading true, the first count seen on the next scroll
        // ends the wait; 20 new items make 20 the baseline.
        this.currentPage = this.startingPageIndex;
        this.previousTotal = 0;
        this.loading = true;
    }

    /**
     * The next onLoadMore receives this value plus one, because the page is incremented before the
     * call.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Called from inside the scroll callback. page is already incremented, and totalItemsCount is
     * the count used in the check, which is one less than the adapter's in reverse layout.
     */
    public abstract void onLoadMore(int page, int totalItemsCount, final RecyclerView view);

    // Called when the list has been scrolled
    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = 0;

        // In reverse layout one is taken off the count, so the threshold check fires one item
        // earlier.
        if (reverseLayout)
            totalItemCount = (layoutManager.getItemCount()) - 1;
        else
            totalItemCount = layoutManager.getItemCount();

        int lastVisibleItemPosition = 0;

        if (layoutManager instanceof StaggeredGridLayoutManager) {

            // Passing null leaves the array allocation to the layout manager; one position comes
            // back per span.
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            // get maximum element within the list
            lastVisibleItemPosition = findMaxValue(lastVisibleItemPositions);

        } else if (layoutManager instanceof GridLayoutManager) {

            // GridLayoutManager is itself a LinearLayoutManager, so this branch is tested before
            // the linear one; both read the same method.
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();

        }  else if (layoutManager instanceof LinearLayoutManager) {

            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }

        // If the total item count dropped below the previous one, assume the
        // list is invalidated and should be reset back to initial state
        if (totalItemCount < previousTotal) {
            // A shrunken list restarts paging from startingPageIndex and the smaller count becomes
            // the new baseline.
            this.currentPage = this.startingPageIndex;
            this.previousTotal = totalItemCount;

            // An empty list is treated as awaiting its first load, so no page request fires until
            // items arrive.
            if (totalItemCount == 0) { this.loading = true; }
        }

        // If it's still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the
        // total item count.
        if (loading && (totalItemCount > previousTotal)) {
            // Any growth in count ends the wait, even if the new page came from somewhere else.
            loading = false;
            // For example, a count going from 20 to 40 ends the wait and makes 40 the baseline
            // that a later shrink is measured against.
            previousTotal = totalItemCount;
        }


            // If it isn't currently loading, we check to see if we have breached
            // the visibleThreshold and need to reload more data.
            // If we do need to reload some more data, we execute onLoadMore to fetch the data.
            if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
                // The page number goes up before the callback, so the first request after reset
                // asks for startingPageIndex + 1.
                currentPage++;
                // With 40 items and a threshold of 5, this fires once the last visible position
                // reaches 36, since 36 + 5 > 40.
                onLoadMore(currentPage, totalItemCount, view);
                // Set after the call, which blocks repeat requests on later scroll events until
                // the count grows.
                loading = true;
            }

    }

    /**
     * Can be switched at any time, because onScrolled reads it on each event.
     */
    public void setReverseLayout(boolean reverseLayout) {
        this.reverseLayout = reverseLayout;
    }

    /**
     * The value is taken as items, not rows. On a grid it replaces the span-scaled threshold from
     * the constructor instead of being scaled again.
     */
    public void setVisibleThreshold(int threshold) {
        this.visibleThreshold = threshold;
    }

    /**
     * Setting this to true stops paging until the count grows or it is set back to false.
     */
    public void setLoading(boolean loadingEnabled) {
        // Setting false lets the next scroll past the threshold request a page even though the
        // count has not grown.
        this.loading = loadingEnabled;
    }
}
