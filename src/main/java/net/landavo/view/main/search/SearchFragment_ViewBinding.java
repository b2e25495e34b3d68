/*
 * Binds the search screen's empty-state layout, results grid and two spinners to the fragment's
 * fields by resource id. unbind nulls them, so the fragment stops referencing those views.
 */
package net.landavo.view.main.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import net.landavo.R;
import net.landavo.utils.LayoutWithLandavo;

public class SearchFragment_ViewBinding implements Unbinder {
    private SearchFragment target;

    public SearchFragment_ViewBinding(SearchFragment target, View source) {
        this.target = target;

        // A missing id or a view of another class makes the lookup throw, so the search layout
        // must contain all four views.
        target.mNoResultLayout = Utils.findRequiredViewAsType(source, R.id.search_empty, "field 'mNoResultLayout'", LayoutWithLandavo.class);
        target.mSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_items_grid, "field 'mSearchRecyclerView'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.search_progressBar, "field 'mProgressBar'", CircleProgressBar.class);
        target.mProgressBarBottom = Utils.findRequiredViewAsType(source, R.id.search_progressBar_bottom, "field 'mProgressBarBottom'", CircleProgressBar.class);
    }

    @Override
    public void unbind() {
        SearchFragment target = this.target;
        // A repeated unbind throws, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNoResultLayout = null;
        target.mSearchRecyclerView = null;
        target.mProgressBar = null;
        target.mProgressBarBottom = null;
    }
}
