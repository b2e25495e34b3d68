/*
 * Fills the view fields of an item row holder from the row layout and clears them again on unbind.
 */
package net.landavo.scenes.cart.steps.confirmation.viewholder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class CartOrderItemViewHolder_ViewBinding implements Unbinder {
    private CartOrderItemViewHolder holder;

    /**
     * Each lookup throws if the id is absent or the view has another type, and the quoted text
     * names the field in that message.
     */
    public CartOrderItemViewHolder_ViewBinding(CartOrderItemViewHolder holder, View view) {
        this.holder = holder;
        holder.itemLabelView = Utils.findRequiredViewAsType(view, R.id.tv_item_label, "field 'itemLabelView'", TextView.class);
        holder.itemValueView = Utils.findRequiredViewAsType(view, R.id.tv_item_value, "field 'itemValueView'", TextView.class);
        holder.progressBar = Utils.findRequiredViewAsType(view, R.id.pb_item, "field 'progressBar'", ProgressBar.class);
    }

    /**
     * Usable once: the holder reference is cleared first, so a second call throws, and the holder
     * keeps no views afterwards.
     */
    @Override
    public void unbind() {
        CartOrderItemViewHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.itemLabelView = null;
        holder.itemValueView = null;
        holder.progressBar = null;
    }
}
