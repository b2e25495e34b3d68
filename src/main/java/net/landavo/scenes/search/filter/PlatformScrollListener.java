package net.landavo.scenes.search.filter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget._a;
import android.widget.TextView;

/**
 * Reports the snapped platform label on each scroll state change; it counts as selected only when
 * scrolling is idle.
 */
class PlatformScrollListener extends RecyclerView.m {

    final SearchFilterActivity activity;
    final _a snapHelper;

    PlatformScrollListener(SearchFilterActivity activity, _a snapHelper) {
        this.activity = activity;
        this.snapHelper = snapHelper;
    }

    @Override
    public void a(RecyclerView recyclerView, int newState) {
        super.a(recyclerView, newState);
        TextView label = (TextView) snapHelper.c(recyclerView.getLayoutManager());
        // No snapped view, for example on an empty list, means nothing to report.
        if (label == null) {
            return;
        }
        activity.onPlatformChecked(label, newState == RecyclerView.SCROLL_STATE_IDLE);
    }
}
