/*
 * Routes clicks on the item card to InventoryItemViewHolder.itemCardAction. It inherits
 * ButterKnife's debouncing, so rapid repeat clicks are dropped.
 */
package net.landavo.scenes.inventory.viewholder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ItemCardClickListener extends DebouncingOnClickListener {
  final InventoryItemViewHolder_ViewBinding binding;
  final InventoryItemViewHolder holder;

  ItemCardClickListener(InventoryItemViewHolder_ViewBinding binding,
      InventoryItemViewHolder holder) {
    this.binding = binding;
    this.holder = holder;
  }

  @Override
  public void doClick(View p0) {
    // The clicked view is ignored; the holder works out the position itself.
    holder.itemCardAction();
  }
}
