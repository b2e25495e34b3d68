/*
 * Decides how many grid columns each search item takes. When full-span mode is off, every item
 * takes one span. When it is on, position 0 and every item of a TrendingAdapter or
 * SuggestionsAdapter list take two spans, and the rest take one.
 */
package net.landavo.scenes.search.grid;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import net.landavo.scenes.search.adapters.SuggestionsAdapter;
import net.landavo.scenes.search.adapters.TrendingAdapter;

public class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final int spanCount;
    private final RecyclerView recyclerView;
    private boolean fullSpanEnabled;

    public SpanSizeLookup(int spanCount, RecyclerView recyclerView) {
        this.spanCount = spanCount;
        this.recyclerView = recyclerView;
    }

    public SpanSizeLookup(int spanCount, boolean enabled, RecyclerView recyclerView) {
        this(spanCount, recyclerView);
        fullSpanEnabled = enabled;
    }

    public int getSpanCount() {
        if (fullSpanEnabled) {
            // In full-span mode a configured spanCount of 2 is reported as 3 and any other count
            // as 2; outside that mode the result is 1.
            return spanCount == 2 ? 3 : 2;
        }
        return 1;
    }

    @Override
    public int getSpanSize(int position) {
        if (fullSpanEnabled) {
            // The adapter is read on each call, so the result follows whichever adapter the list
            // holds at that moment.
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            // the first item always takes two spans
            if (position == 0) {
                return 2;
            }
            if (adapter instanceof TrendingAdapter) {
                return 2;
            }
            if (adapter instanceof SuggestionsAdapter) {
                return 2;
            }
        }
        return 1;
    }
}
