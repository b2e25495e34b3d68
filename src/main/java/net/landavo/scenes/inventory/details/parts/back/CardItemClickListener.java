/*
 * Handles taps on the back card's container. After the debouncing base class filters repeated
 * taps, it calls the fragment's cardItemAction, which asks the parent to navigate the card.
 */
package net.landavo.scenes.inventory.details.parts.back;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CardItemClickListener extends DebouncingOnClickListener {

  final InventoryItemActionFragment_ViewBinding binding;

  final InventoryItemActionFragment fragment;

  CardItemClickListener(final InventoryItemActionFragment_ViewBinding binding,
      final InventoryItemActionFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    fragment.cardItemAction();
  }
}
