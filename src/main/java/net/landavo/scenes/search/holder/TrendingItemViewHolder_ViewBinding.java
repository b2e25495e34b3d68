/*
 * Finds the row's title TextView by id and stores it on the holder, then clears it on unbind.
 * Construction fails on a missing or mistyped view, and a second unbind throws because the target
 * is already cleared.
 */
package net.landavo.scenes.search.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class TrendingItemViewHolder_ViewBinding implements Unbinder {

    private TrendingItemViewHolder target;

    public TrendingItemViewHolder_ViewBinding(TrendingItemViewHolder target, View source) {
        this.target = target;
        target.title = Utils.findRequiredViewAsType(source, R.id.search_trending_item, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        TrendingItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
    }
}
