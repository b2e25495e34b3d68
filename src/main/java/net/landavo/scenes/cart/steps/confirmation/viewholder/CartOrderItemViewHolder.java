/*
 * Holds the label, value and progress bar views of one ordered-item row; the order adapter reads
 * them through the getters.
 */
package net.landavo.scenes.cart.steps.confirmation.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CartOrderItemViewHolder extends RecyclerView.ViewHolder {
    protected TextView itemLabelView;

    protected TextView itemValueView;

    protected ProgressBar progressBar;

    public CartOrderItemViewHolder(View itemView) {
        super(itemView);
        // Looks up the _ViewBinding class for this holder and lets it assign the three view
        // fields.
        ButterKnife.bind(this, itemView);
    }

    public TextView getItemLabelView() {
        return itemLabelView;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public TextView getItemValueView() {
        return itemValueView;
    }
}
