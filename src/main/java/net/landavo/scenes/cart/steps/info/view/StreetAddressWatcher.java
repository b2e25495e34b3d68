package net.landavo.scenes.cart.steps.info.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Passes each edit of the street address field on to the dialog.
 */
class StreetAddressWatcher implements TextWatcher {
  final CartNewAddressDialog_ViewBinding binding;
  final CartNewAddressDialog dialog;

  StreetAddressWatcher(CartNewAddressDialog_ViewBinding binding, CartNewAddressDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    dialog.onStreetAddressChanged(s);
  }

  @Override
  public void afterTextChanged(Editable s) {
  }
}
