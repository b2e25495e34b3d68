/*
 * Debounced click handler for the inventory link. DebouncingOnClickListener ignores clicks that
 * arrive too close together, and each accepted click calls onViewItemsClicked on the activity.
 */
package net.landavo.scenes.cart.steps.confirmation;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ViewItemsClickListener extends DebouncingOnClickListener {
  final CartOrderConfirmationActivity_ViewBinding binding;
  final CartOrderConfirmationActivity activity;

  ViewItemsClickListener(CartOrderConfirmationActivity_ViewBinding binding, CartOrderConfirmationActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onViewItemsClicked();
  }
}
