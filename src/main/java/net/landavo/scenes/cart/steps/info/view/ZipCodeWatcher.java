package net.landavo.scenes.cart.steps.info.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Passes each edit of the zip code field on to the dialog.
 */
class ZipCodeWatcher implements TextWatcher {
  final CartNewAddressDialog_ViewBinding binding;
  final CartNewAddressDialog dialog;

  ZipCodeWatcher(CartNewAddressDialog_ViewBinding binding, CartNewAddressDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    dialog.onZipCodeChange(s);
  }

  @Override
  public void afterTextChanged(Editable s) {
  }
}
