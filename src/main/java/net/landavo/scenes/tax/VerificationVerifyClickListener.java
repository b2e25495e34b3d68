/*
 * Routes clicks on the SMS-code dialog's verify view to onVerifyAction, which sends code and id to
 * the listener; DebouncingOnClickListener drops rapid repeat clicks first.
 */
package net.landavo.scenes.tax;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VerificationVerifyClickListener extends DebouncingOnClickListener {
    final TaxVerificationDialog_ViewBinding binding;
    final TaxVerificationDialog dialog;

    VerificationVerifyClickListener(TaxVerificationDialog_ViewBinding binding, TaxVerificationDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.onVerifyAction();
    }
}
