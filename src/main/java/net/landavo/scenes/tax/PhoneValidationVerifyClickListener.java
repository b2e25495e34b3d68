/*
 * Routes clicks on the phone-number dialog's verify view to onVerifyAction, which hands the typed
 * number to the listener; DebouncingOnClickListener drops rapid repeat clicks first.
 */
package net.landavo.scenes.tax;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PhoneValidationVerifyClickListener extends DebouncingOnClickListener {
    final TaxPhoneValidationDialog_ViewBinding binding;
    final TaxPhoneValidationDialog dialog;

    PhoneValidationVerifyClickListener(TaxPhoneValidationDialog_ViewBinding binding, TaxPhoneValidationDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.onVerifyAction();
    }
}
