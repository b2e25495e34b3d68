/*
 * Forwards the country field's text in the new-address dialog to that dialog on every edit.
 */
package net.landavo.scenes.cart.steps.info.view;

import net.landavo.utils.SimpleTextWatcher;

/**
 * Passes each edit of the country field on to the dialog.
 */
class CountryWatcher extends SimpleTextWatcher {
  final CartNewAddressDialog_ViewBinding binding;
  final CartNewAddressDialog dialog;

  CountryWatcher(CartNewAddressDialog_ViewBinding binding, CartNewAddressDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Only the whole current text is passed on, and start, before and count are ignored, so each
    // edit reaches the dialog as a fresh value.
    dialog.onCountryChanged(s);
  }
}
