/*
 * Extends the item holder's binding with the gummy card container field.
 */
package net.landavo.scenes.inventory.viewholder;

import android.view.View;

import butterknife.internal.Utils;

import net.landavo.R;
import net.landavo.utils.customviews.foil.GummyFoilLayout;

public class InventoryGummyItemViewHolder_ViewBinding extends InventoryItemViewHolder_ViewBinding {
  private InventoryGummyItemViewHolder target;

  public InventoryGummyItemViewHolder_ViewBinding(InventoryGummyItemViewHolder target,
      View source) {
    // The parent binds the shared item views first, including the click listener on the same card
    // container id.
    super(target, source);

    this.target = target;

    // The parent also binds cv_card_container, as cardView; both fields point at the one view,
    // which is cast here to GummyFoilLayout.
    target.cardContainerView = Utils.findRequiredViewAsType(source, R.id.cv_card_container, "field 'cardContainerView'", GummyFoilLayout.class);
  }

  @Override
  public void unbind() {
    InventoryGummyItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardContainerView = null;

    // The subclass field is cleared before the parent's fields and its click listener.
    super.unbind();
  }
}
