/*
 * Connects the back card's views to the fields of InventoryItemActionFragment and wires two click
 * targets: the card container, whose listener calls cardItemAction, and the close icon. Every view
 * is required, so a layout missing any of these ids fails at bind time. The binding keeps the
 * container and the icon so unbind can clear their listeners, and a second unbind throws because
 * the target is already null.
 */
package net.landavo.scenes.inventory.details.parts.back;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;
import net.landavo.utils.customviews.foil.GummyFoilLayout;

public class InventoryItemActionFragment_ViewBinding implements Unbinder {
  private InventoryItemActionFragment target;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View cardContainer;

  private View closeIcon;

  public InventoryItemActionFragment_ViewBinding(final InventoryItemActionFragment target,
      View source) {
    this.target = target;

    target.cardItemBackView = Utils.findRequiredViewAsType(source, R.id.card_item_back, "field 'cardItemBackView'", GummyFoilLayout.class);
    View view;
    // Looked up as a plain View, since only its field and its click handling are needed.
    view = Utils.findRequiredView(source, R.id.rl_card_container, "field 'cardContainerView' and method 'cardItemAction'");
    target.cardContainerView = view;
    cardContainer = view;
    // The listener gets both the binding and the fragment, and on each debounced click it calls
    // cardItemAction.
    view.setOnClickListener(new CardItemClickListener(this, target));
    target.platformIcon = Utils.findRequiredViewAsType(source, R.id.item_icon_right, "field 'platformIcon'", ImageView.class);
    target.regionIcon = Utils.findRequiredViewAsType(source, R.id.item_icon_center, "field 'regionIcon'", ImageView.class);
    target.metacriticValue = Utils.findRequiredViewAsType(source, R.id.metacritic_value, "field 'metacriticValue'", TextView.class);
    target.itemNameView = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemNameView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_close_icon, "field 'closeIconView' and method 'closeItemAction'");
    target.closeIconView = view;
    closeIcon = view;
    view.setOnClickListener(new ItemActionClickListener(this, target));
    target.keyContainerView = Utils.findRequiredViewAsType(source, R.id.item_key_container, "field 'keyContainerView'", ViewGroup.class);
    target.gameCodeProgressBar = Utils.findRequiredViewAsType(source, R.id.pg_game_code_value, "field 'gameCodeProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // The target is cleared first so that a repeated call hits the exception; then each field is
    // nulled, and both listeners are detached so the views no longer reference the fragment
    // through them.
    InventoryItemActionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardItemBackView = null;
    target.cardContainerView = null;
    target.platformIcon = null;
    target.regionIcon = null;
    target.metacriticValue = null;
    target.itemNameView = null;
    target.closeIconView = null;
    target.keyContainerView = null;
    target.gameCodeProgressBar = null;

    cardContainer.setOnClickListener(null);
    cardContainer = null;
    closeIcon.setOnClickListener(null);
    closeIcon = null;
  }
}
