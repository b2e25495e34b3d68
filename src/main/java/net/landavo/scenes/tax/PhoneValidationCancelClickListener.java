/*
 * Routes clicks on the phone-number dialog's cancel view to onCancelAction, which dismisses the
 * dialog; DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
 */
package net.landavo.scenes.tax;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PhoneValidationCancelClickListener extends DebouncingOnClickListener {
    final TaxPhoneValidationDialog_ViewBinding binding;
    final TaxPhoneValidationDialog dialog;

    PhoneValidationCancelClickListener(TaxPhoneValidationDialog_ViewBinding binding, TaxPhoneValidationDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.onCancelAction();
    }
}
