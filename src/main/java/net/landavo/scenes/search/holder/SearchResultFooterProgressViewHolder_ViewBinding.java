/*
 * Finds the shimmer layout in the footer row by id and stores it on the holder, then clears it on
 * unbind. The lookup fails at construction if the view is missing or is not a ShimmerLayout, and
 * unbind may run only once.
 */
package net.landavo.scenes.search.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.supercharge.shimmerlayout.ShimmerLayout;

import net.landavo.R;

public class SearchResultFooterProgressViewHolder_ViewBinding implements Unbinder {

    private SearchResultFooterProgressViewHolder target;

    public SearchResultFooterProgressViewHolder_ViewBinding(SearchResultFooterProgressViewHolder target, View source) {
        this.target = target;
        target.shimmerLayout = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'shimmerLayout'", ShimmerLayout.class);
    }

    @Override
    public void unbind() {
        SearchResultFooterProgressViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shimmerLayout = null;
    }
}
