/*
 * Holds the views of the order summary row: the total and VAT values, a progress bar for each, and
 * the container around the VAT line. The order adapter switches them according to which prices are
 * known.
 */
package net.landavo.scenes.cart.steps.confirmation.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CartOrderSummaryViewHolder extends RecyclerView.ViewHolder {
    protected ProgressBar vatProgressBar;

    protected ProgressBar summaryProgressBar;

    protected TextView vatValueView;

    protected TextView summaryValueView;
    protected RelativeLayout vatContainer;

    public CartOrderSummaryViewHolder(View itemView) {
        super(itemView);
        // The matching _ViewBinding class assigns the five view fields here.
        ButterKnife.bind(this, itemView);
    }

    public ProgressBar getSummaryProgressBar() {
        return summaryProgressBar;
    }

    public TextView getSummaryValueView() {
        return summaryValueView;
    }
    /**
     * The adapter hides this whole container while no VAT is known.
     */
    public RelativeLayout getVatContainer() { return vatContainer; }
    public ProgressBar getVatProgressBar() {
        return vatProgressBar;
    }

    public TextView getVatValueView() {
        return vatValueView;
    }
}
