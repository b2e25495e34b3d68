package net.landavo.scenes.tax;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Passes each edit of the phone number field on to the dialog.
 */
class PhoneValidationTextWatcher implements TextWatcher {
    final TaxPhoneValidationDialog_ViewBinding binding;
    final TaxPhoneValidationDialog dialog;

    PhoneValidationTextWatcher(TaxPhoneValidationDialog_ViewBinding binding, TaxPhoneValidationDialog dialog) {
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
