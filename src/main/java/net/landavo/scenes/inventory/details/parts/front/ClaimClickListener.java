/*
 * Forwards taps on the claim button to the fragment's claimClickedAction, which logs an analytics
 * event and starts a claim through the presenter; the debouncing base class drops repeat clicks.
 */
package net.landavo.scenes.inventory.details.parts.front;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClaimClickListener extends DebouncingOnClickListener {
  final InventoryItemDetailsFragment_ViewBinding binding;
  final InventoryItemDetailsFragment fragment;

  ClaimClickListener(InventoryItemDetailsFragment_ViewBinding binding,
      InventoryItemDetailsFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.claimClickedAction();
  }
}
