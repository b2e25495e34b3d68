/*
 * Forwards every edit of the field to the dialog as the whole current text, so the dialog sees the
 * full code after each keystroke.
 */
package net.landavo.scenes.tax;

import net.landavo.utils.SimpleTextWatcher;

/**
 * Passes each edit of the SMS code field on to the dialog.
 */
class VerificationTextWatcher extends SimpleTextWatcher {
    final TaxVerificationDialog_ViewBinding binding;
    final TaxVerificationDialog dialog;

    VerificationTextWatcher(TaxVerificationDialog_ViewBinding binding, TaxVerificationDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The start, before and count values are dropped; only the full text is passed on.
        dialog.onSmsCodeChanged(s);
    }
}
