/*
 * Keeps the region carousel's snapped item in step with the activity, reporting the view at the
 * snap point on every scroll-state change.
 */
package net.landavo.scenes.search.filter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.widget.TextView;

class RegionScrollListener extends RecyclerView.OnScrollListener {

    final SearchFilterActivity activity;
    final SnapHelper snapHelper;

    RegionScrollListener(SearchFilterActivity activity, SnapHelper snapHelper) {
        this.activity = activity;
        this.snapHelper = snapHelper;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        TextView label = (TextView) snapHelper.findSnapView(recyclerView.getLayoutManager());
        if (label == null) {
            return;
        }
        // Selected is true only at SCROLL_STATE_IDLE, so the label is restyled on every state
        // change but the region is committed only after the scroll settles.
        activity.onRegionChecked(label, newState == RecyclerView.SCROLL_STATE_IDLE);
    }
}
