/*
 * Forwards taps on the refund button to the fragment's refundClickedAction, which logs an
 * analytics event and shows a toast; the debouncing base class drops repeat clicks.
 */
package net.landavo.scenes.inventory.details.parts.front;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RefundClickListener extends DebouncingOnClickListener {
  final InventoryItemDetailsFragment_ViewBinding binding;
  final InventoryItemDetailsFragment fragment;

  RefundClickListener(InventoryItemDetailsFragment_ViewBinding binding,
      InventoryItemDetailsFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.refundClickedAction();
  }
}
