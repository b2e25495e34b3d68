/*
 * Forwards taps on the inventory card view to the fragment's cardItemAction, which asks the
 * presenter to rotate the card; the debouncing base class drops repeat clicks that arrive before
 * the next frame.
 */
package net.landavo.scenes.inventory.details.parts.front;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CardItemClickListener extends DebouncingOnClickListener {
  final InventoryItemDetailsFragment_ViewBinding binding;
  final InventoryItemDetailsFragment fragment;

  CardItemClickListener(InventoryItemDetailsFragment_ViewBinding binding,
      InventoryItemDetailsFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // The binding field is held but not read; only the fragment is needed to route the click.
    fragment.cardItemAction();
  }
}
