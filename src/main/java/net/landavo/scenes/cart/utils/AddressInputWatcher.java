package net.landavo.scenes.cart.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Passes each edit of the wallet id field on to the dialog.
 */
class AddressInputWatcher implements TextWatcher {
    final WalletIdInputDialog_ViewBinding binding;
    final WalletIdInputDialog dialog;

    AddressInputWatcher(WalletIdInputDialog_ViewBinding binding, WalletIdInputDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        dialog.onAddressValueChanged(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
