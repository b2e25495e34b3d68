/*
 * Binds the item card views to InventoryItemViewHolder by id and attaches the card click handler,
 * then undoes both in unbind.
 */
package net.landavo.scenes.inventory.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class InventoryItemViewHolder_ViewBinding implements Unbinder {
  private InventoryItemViewHolder target;

  /**
   * Kept so unbind can remove the click listener from the card view.
   */
  private View cardContainer;

  public InventoryItemViewHolder_ViewBinding(final InventoryItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.itemImageView = Utils.findRequiredViewAsType(source, R.id.iv_item_image, "field 'itemImageView'", ImageView.class);
    target.itemTitleView = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'itemTitleView'", TextView.class);
    // Found once and used both as the cardView field and as the click source.
    view = Utils.findRequiredView(source, R.id.cv_card_container, "field 'cardView' and method 'itemCardAction'");
    target.cardView = Utils.castView(view, R.id.cv_card_container, "field 'cardView'", ViewGroup.class);
    cardContainer = view;
    // Clicks go through ItemCardClickListener to the holder's itemCardAction.
    view.setOnClickListener(new ItemCardClickListener(this, target));
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottom_container, "field 'bottomContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    InventoryItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.itemImageView = null;
    target.itemTitleView = null;
    target.cardView = null;
    target.bottomContainer = null;

    // Removing the listener drops the view's reference to the listener and, through it, to the
    // holder.
    cardContainer.setOnClickListener(null);
    cardContainer = null;
  }
}
