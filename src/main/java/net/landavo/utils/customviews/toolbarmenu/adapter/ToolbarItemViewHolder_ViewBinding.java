/*
 * Finds the row's title view in a row layout and stores it in the holder; unbind clears the target
 * reference and throws if called twice.
 */
package net.landavo.utils.customviews.toolbarmenu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class ToolbarItemViewHolder_ViewBinding implements Unbinder {
    private ToolbarItemViewHolder target;

    public ToolbarItemViewHolder_ViewBinding(ToolbarItemViewHolder target, View view) {
        this.target = target;

        // Throws if the id is absent or the view found is not a TextView.
        target.titleTextView = Utils.findRequiredViewAsType(view, R.id.tv_menu_item_title, "field 'titleTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
