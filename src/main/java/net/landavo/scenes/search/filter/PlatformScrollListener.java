/*
 * Keeps the platform carousel's snapped item in step with the activity while it scrolls. On every
 * scroll-state change it asks the snap helper which view sits at the snap point and reports it to
 * the activity. That view is marked selected only once scrolling is idle.
 */
package net.landavo.scenes.search.filter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.widget.TextView;

class PlatformScrollListener extends RecyclerView.OnScrollListener {

    final SearchFilterActivity activity;
    final SnapHelper snapHelper;

    PlatformScrollListener(SearchFilterActivity activity, SnapHelper snapHelper) {
        this.activity = activity;
        this.snapHelper = snapHelper;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The cast assumes every item view in this list is a TextView.
        TextView label = (TextView) snapHelper.findSnapView(recyclerView.getLayoutManager());
        // No snapped view exists when the list has no laid-out children.
        if (label == null) {
            return;
        }
        activity.onPlatformChecked(label, newState == RecyclerView.SCROLL_STATE_IDLE);
    }
}
