package net.landavo.scenes.cart.steps.confirmation.viewholder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

/**
 * Wires the summary row views by id. Every id is required, so the layout must contain all five.
 */
public class CartOrderSummaryViewHolder_ViewBinding implements Unbinder {
    private CartOrderSummaryViewHolder holder;

    public CartOrderSummaryViewHolder_ViewBinding(CartOrderSummaryViewHolder holder, View view) {
        this.holder = holder;
        holder.vatValueView = Utils.c(view, R.id.tv_vat_value, "field 'vatValueView'", TextView.class);
        holder.summaryValueView = Utils.c(view, R.id.tv_item_summary_value, "field 'summaryValueView'", TextView.class);
        holder.vatProgressBar = Utils.c(view, R.id.pb_vat_item, "field 'vatProgressBar'", ProgressBar.class);
        holder.summaryProgressBar = Utils.c(view, R.id.pb_summary_item, "field 'summaryProgressBar'", ProgressBar.class);
        // The container is hidden as a whole when there is no VAT.
        holder.vatContainer = Utils.c(view, R.id.rl_vat_container, "field 'vatContainer'", RelativeLayout.class);
    }
}
