/*
 * Routes clicks on the SMS-code dialog's cancel view to onCancelAction, which dismisses the
 * dialog; DebouncingOnClickListener drops rapid repeat clicks first.
 */
package net.landavo.scenes.tax;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VerificationCancelClickListener extends DebouncingOnClickListener {
    final TaxVerificationDialog_ViewBinding binding;
    final TaxVerificationDialog dialog;

    VerificationCancelClickListener(TaxVerificationDialog_ViewBinding binding, TaxVerificationDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.onCancelAction();
    }
}
