/*
 * A click listener for the submit view of the new-address dialog that forwards each accepted click
 * to onSubmitBtnClicked. Rapid repeat clicks are filtered out by ButterKnife's debouncing base.
 */
package net.landavo.scenes.cart.steps.info.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubmitClickListener extends DebouncingOnClickListener {
  final CartNewAddressDialog_ViewBinding binding;

  final CartNewAddressDialog dialog;

  SubmitClickListener(CartNewAddressDialog_ViewBinding binding, CartNewAddressDialog dialog) {
            this.binding = binding;
            this.dialog = dialog;
            }

  @Override
  public void doClick(View p0) {
                dialog.onSubmitBtnClicked();
        }
}
