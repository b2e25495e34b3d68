package net.landavo.scenes.tax;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Passes each edit of the SMS code field on to the dialog.
 */
class VerificationTextWatcher implements TextWatcher {
    final TaxVerificationDialog_ViewBinding binding;
    final TaxVerificationDialog dialog;

    VerificationTextWatcher(TaxVerificationDialog_ViewBinding binding, TaxVerificationDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        dialog.onPhoneNumberChanged(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
