/*
 * Binds a PlaceholderViewHolder's shimmerFrameLayout to the view with id shimmer inside the given
 * item view, and clears that field on unbind.
 */
package net.landavo.utils.bases;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.supercharge.shimmerlayout.ShimmerLayout;

import net.landavo.R;

public class BasePlaceholderRecyclerAdapter$PlaceholderViewHolder_ViewBinding implements Unbinder {
    private BasePlaceholderRecyclerAdapter.PlaceholderViewHolder target;

    public BasePlaceholderRecyclerAdapter$PlaceholderViewHolder_ViewBinding(
            BasePlaceholderRecyclerAdapter.PlaceholderViewHolder target, View source) {
        this.target = target;
        // The view must exist and be a ShimmerLayout; the quoted text names the field in the error
        // raised otherwise.
        target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'shimmerFrameLayout'", ShimmerLayout.class);
    }

    @Override
    public void unbind() {
        BasePlaceholderRecyclerAdapter.PlaceholderViewHolder target = this.target;
        // A second unbind throws, since target is set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shimmerFrameLayout = null;
    }
}
