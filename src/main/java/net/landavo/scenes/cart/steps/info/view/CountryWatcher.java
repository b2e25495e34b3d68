package net.landavo.scenes.cart.steps.info.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Passes each edit of the country field on to the dialog.
 */
class CountryWatcher implements TextWatcher {
  final CartNewAddressDialog_ViewBinding binding;
  final CartNewAddressDialog dialog;

  CountryWatcher(CartNewAddressDialog_ViewBinding binding, CartNewAddressDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    dialog.onCountryChanged(s);
  }

  @Override
  public void afterTextChanged(Editable s) {
  }
}
