package net.landavo.scenes.search.filter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget._a;
import android.widget.TextView;

/**
 * Same as the platform listener, but reports the snapped label as a region.
 */
class RegionScrollListener extends RecyclerView.m {

    final SearchFilterActivity activity;
    final _a snapHelper;

    RegionScrollListener(SearchFilterActivity activity, _a snapHelper) {
        this.activity = activity;
        this.snapHelper = snapHelper;
    }

    @Override
    public void a(RecyclerView recyclerView, int newState) {
        super.a(recyclerView, newState);
        TextView label = (TextView) snapHelper.c(recyclerView.getLayoutManager());
        if (label == null) {
            return;
        }
        activity.onRegionChecked(label, newState == RecyclerView.SCROLL_STATE_IDLE);
    }
}
