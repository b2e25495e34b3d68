/*
 * Debounced click handler for the wallet dialog's apply button: doClick calls the dialog's
 * onApplyAction, and the base class ignores repeat clicks until it re-enables itself.
 */
package net.landavo.scenes.cart.utils;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ApplyClickListener extends DebouncingOnClickListener {
    final WalletIdInputDialog_ViewBinding binding;
    final WalletIdInputDialog dialog;

    ApplyClickListener(final WalletIdInputDialog_ViewBinding walletIdInputDialog_ViewBinding, final WalletIdInputDialog dialog) {
        this.binding = walletIdInputDialog_ViewBinding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(final View ignored) {
        this.dialog.onApplyAction();
    }
}
