/*
 * Holds the views of one payment method row and turns clicks on the row into a position callback.
 * ButterKnife binding fills the view fields and wires the row's click to paymentItemAction, which
 * forwards the adapter position to whichever listener was set last. The view type given to the
 * constructor is only stored and read back.
 */
package net.landavo.scenes.cart.steps.info.viewholder.payment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CartMethodViewHolder extends RecyclerView.ViewHolder {
    protected ImageView additionalIconView;
    protected TextView labelView;
    private OnPaymentSelectedListener listener;
    protected ImageView paymentIconView;
    protected View paymentItem;
    protected ProgressBar progressBar;
    private int viewType;

    public interface OnPaymentSelectedListener {
        void onPaymentSelected(int i);
    }

    public CartMethodViewHolder(View view, int i) {
        super(view);
        this.viewType = i;
        ButterKnife.bind(this, view);
    }

    public ImageView getAdditionalIconView() {
        return this.additionalIconView;
    }

    public TextView getLabelView() {
        return this.labelView;
    }

    public ImageView getPaymentIconView() {
        return this.paymentIconView;
    }

    public ProgressBar getProgressBar() {
        return this.progressBar;
    }

    public int getViewType() {
        return this.viewType;
    }

    public void setListener(OnPaymentSelectedListener onPaymentSelectedListener) {
        this.listener = onPaymentSelectedListener;
    }

    /**
     * Reports the adapter position to the listener, so the listener gets an index, not a
     * payment object.
     */
    protected void paymentItemAction() {
        // Without a listener, clicks are dropped silently.
        OnPaymentSelectedListener onPaymentSelectedListener = this.listener;
        if (onPaymentSelectedListener != null) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) when the row has no current
            // adapter position, and that value reaches the listener unchanged.
            onPaymentSelectedListener.onPaymentSelected(getAdapterPosition());
        }
    }
}
