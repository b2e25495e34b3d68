/*
 * Binds the two image views of a CartAddressAdapter row holder by resource id on top of the base
 * chooser binding, and clears them again on unbind.
 */
package net.landavo.scenes.cart.steps.info.list.address.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import net.landavo.R;
import net.landavo.utils.bases.chooser.BaseChooserViewHolder_ViewBinding;

public class CartAddressAdapter$ViewHolder_ViewBinding extends BaseChooserViewHolder_ViewBinding {
  private CartAddressAdapter.ViewHolder target;

  public CartAddressAdapter$ViewHolder_ViewBinding(CartAddressAdapter.ViewHolder target, View source) {
    super(target, source);
    this.target = target;
    // findRequiredViewAsType throws if the row layout lacks the id or the view is not an
    // ImageView, so the layout must contain both imageView and iv_edit.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
  }

  @Override
  public void unbind() {
    CartAddressAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind fail here; the subclass fields are nulled before
    // the base class clears its own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.ivEdit = null;

    super.unbind();
  }
}
