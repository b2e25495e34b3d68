/*
 * Forwards each change of the phone number text to the dialog as the full current text. The start,
 * before and count details are dropped, so the dialog always works on the whole text rather than
 * on the part that changed.
 */
package net.landavo.scenes.tax;

import net.landavo.utils.SimpleTextWatcher;

/**
 * Passes each edit of the phone number field on to the dialog.
 */
class PhoneValidationTextWatcher extends SimpleTextWatcher {
    final TaxPhoneValidationDialog_ViewBinding binding;
    final TaxPhoneValidationDialog dialog;

    PhoneValidationTextWatcher(TaxPhoneValidationDialog_ViewBinding binding, TaxPhoneValidationDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        dialog.onPhoneNumberChanged(s);
    }
}
