/*
 * Fills the five view fields of a summary row holder from the summary layout and clears them on
 * unbind.
 */
package net.landavo.scenes.cart.steps.confirmation.viewholder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class CartOrderSummaryViewHolder_ViewBinding implements Unbinder {
    private CartOrderSummaryViewHolder holder;

    /**
     * All five ids must exist in the inflated summary layout with the expected view types, or
     * construction throws and names the missing field.
     */
    public CartOrderSummaryViewHolder_ViewBinding(CartOrderSummaryViewHolder holder, View view) {
        this.holder = holder;
        holder.vatValueView = Utils.findRequiredViewAsType(view, R.id.tv_vat_value, "field 'vatValueView'", TextView.class);
        holder.summaryValueView = Utils.findRequiredViewAsType(view, R.id.tv_item_summary_value, "field 'summaryValueView'", TextView.class);
        holder.vatProgressBar = Utils.findRequiredViewAsType(view, R.id.pb_vat_item, "field 'vatProgressBar'", ProgressBar.class);
        holder.summaryProgressBar = Utils.findRequiredViewAsType(view, R.id.pb_summary_item, "field 'summaryProgressBar'", ProgressBar.class);
        // The container is typed as a RelativeLayout, so the layout must use that class for this
        // id.
        holder.vatContainer = Utils.findRequiredViewAsType(view, R.id.rl_vat_container, "field 'vatContainer'", RelativeLayout.class);
    }

    /**
     * Works once: after the holder reference is set to null, a repeated call throws
     * IllegalStateException, and the holder keeps no views.
     */
    @Override
    public void unbind() {
        CartOrderSummaryViewHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.vatValueView = null;
        holder.summaryValueView = null;
        holder.vatProgressBar = null;
        holder.summaryProgressBar = null;
        holder.vatContainer = null;
    }
}
