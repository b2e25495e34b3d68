/*
 * Finds the card view and the three action buttons in the inflated layout and gives each one a
 * click listener that calls the matching fragment method. The card view is also stored in the
 * fragment's inventoryCardView field. Utils.findRequiredView throws if an id is missing, and the
 * quoted text names the field or method in that error.
 */
package net.landavo.scenes.inventory.details.parts.front;

import android.view.View;

import butterknife.internal.Utils;

import net.landavo.R;
import net.landavo.utils.bases.itemcard.BaseItemCardFragment_ViewBinding;

public class InventoryItemDetailsFragment_ViewBinding extends BaseItemCardFragment_ViewBinding {
  private InventoryItemDetailsFragment target;

  private View cardItemView;

  private View claimButtonView;

  private View refundButtonView;

  private View sellButtonView;

  public InventoryItemDetailsFragment_ViewBinding(final InventoryItemDetailsFragment target,
      View source) {
    // The base binding fills in the shared item card views first, and the listeners below depend
    // on them being set.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.inventory_card_item, "field 'inventoryCardView' and method 'cardItemAction'");
    target.inventoryCardView = view;
    cardItemView = view;
    view.setOnClickListener(new CardItemClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_item_claim, "method 'claimClickedAction'");
    claimButtonView = view;
    view.setOnClickListener(new ClaimClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_item_refund, "method 'refundClickedAction'");
    refundButtonView = view;
    view.setOnClickListener(new RefundClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_item_sell, "method 'sellClickedAction'");
    sellButtonView = view;
    view.setOnClickListener(new SellClickListener(this, target));
  }
}
