/*
 * Debounced click handler for a payment row that calls the holder's paymentItemAction;
 * DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
 * thread, so a rapid double tap gives one call.
 */
package net.landavo.scenes.cart.steps.info.viewholder.payment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PaymentItemClickListener extends DebouncingOnClickListener {
    final CartMethodViewHolder_ViewBinding binding;
    final CartMethodViewHolder target;

    PaymentItemClickListener(final CartMethodViewHolder_ViewBinding cartMethodViewHolder_ViewBinding, final CartMethodViewHolder target) {
        this.binding = cartMethodViewHolder_ViewBinding;
        this.target = target;
    }

    @Override
    public void doClick(final View view) {
        this.target.paymentItemAction();
    }
}
