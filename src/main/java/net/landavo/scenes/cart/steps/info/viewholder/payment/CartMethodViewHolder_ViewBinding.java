/*
 * Binds a payment row holder's views by id and routes clicks on the row container to the holder's
 * paymentItemAction through a debounced listener. The container view is also kept in a field of
 * this binding, so unbind can still detach the click listener after the holder's own fields have
 * been nulled.
 */
package net.landavo.scenes.cart.steps.info.viewholder.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class CartMethodViewHolder_ViewBinding implements Unbinder {
    private View paymentItemView;
    private CartMethodViewHolder target;

    public CartMethodViewHolder_ViewBinding(final CartMethodViewHolder cartMethodViewHolder, View view) {
        this.target = cartMethodViewHolder;
        cartMethodViewHolder.paymentItem = Utils.findRequiredView(view, R.id.rl_container, "field 'paymentItem' and method 'paymentItemAction'");
        // Kept here because unbind nulls the holder's paymentItem before it removes the listener.
        paymentItemView = cartMethodViewHolder.paymentItem;
        cartMethodViewHolder.paymentItem.setOnClickListener(new PaymentItemClickListener(this, cartMethodViewHolder));
        cartMethodViewHolder.paymentIconView = Utils.findRequiredViewAsType(view, R.id.iv_icon, "field 'paymentIconView'", ImageView.class);
        cartMethodViewHolder.additionalIconView = Utils.findRequiredViewAsType(view, R.id.iv_icon_item, "field 'additionalIconView'", ImageView.class);
        cartMethodViewHolder.labelView = Utils.findRequiredViewAsType(view, R.id.tv_label, "field 'labelView'", TextView.class);
        cartMethodViewHolder.progressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        CartMethodViewHolder target = this.target;
        // Unbinding twice throws, since the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.paymentItem = null;
        target.paymentIconView = null;
        target.additionalIconView = null;
        target.labelView = null;
        target.progressBar = null;

        // Removing the listener stops the row container from keeping this binding and its holder
        // reachable.
        paymentItemView.setOnClickListener(null);
        paymentItemView = null;
    }
}
