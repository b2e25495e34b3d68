/*
 * Binds the row image view of a CartPaymentListAdapter holder on top of the base chooser binding,
 * and nulls it on unbind.
 */
package net.landavo.scenes.cart.steps.info.list.payment.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import net.landavo.R;
import net.landavo.utils.bases.chooser.BaseChooserViewHolder_ViewBinding;

public class CartPaymentListAdapter$ViewHolder_ViewBinding extends BaseChooserViewHolder_ViewBinding {
  private CartPaymentListAdapter.ViewHolder target;

  public CartPaymentListAdapter$ViewHolder_ViewBinding(CartPaymentListAdapter.ViewHolder target,
      View source) {
    super(target, source);
    this.target = target;
    // Throws if the row layout has no ImageView with the id imageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    CartPaymentListAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    super.unbind();
  }
}
