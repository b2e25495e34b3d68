/*
 * Forwards the wallet id field's text in WalletIdInputDialog to that dialog on every edit.
 */
package net.landavo.scenes.cart.utils;

import net.landavo.utils.SimpleTextWatcher;

/**
 * Passes each edit of the wallet id field on to the dialog.
 */
class AddressInputWatcher extends SimpleTextWatcher {
    final WalletIdInputDialog_ViewBinding binding;
    final WalletIdInputDialog dialog;

    AddressInputWatcher(WalletIdInputDialog_ViewBinding binding, WalletIdInputDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the whole current text is passed on, and start, before and count are ignored, so
        // each edit reaches the dialog as a fresh value.
        dialog.onAddressValueChanged(s);
    }
}
