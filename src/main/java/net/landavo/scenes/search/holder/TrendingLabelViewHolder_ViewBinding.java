/*
 * Finds the row's label TextView by id and stores it on the holder, then clears it on unbind.
 * Construction fails on a missing or mistyped view, and a second unbind throws because the target
 * is already cleared.
 */
package net.landavo.scenes.search.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class TrendingLabelViewHolder_ViewBinding implements Unbinder {

    private TrendingLabelViewHolder target;

    public TrendingLabelViewHolder_ViewBinding(TrendingLabelViewHolder target, View source) {
        this.target = target;
        target.label = Utils.findRequiredViewAsType(source, R.id.search_trending_label, "field 'label'", TextView.class);
    }

    @Override
    public void unbind() {
        TrendingLabelViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.label = null;
    }
}
