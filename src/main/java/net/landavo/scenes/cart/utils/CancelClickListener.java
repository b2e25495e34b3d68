/*
 * Debounced click handler for the wallet dialog's cancel button: doClick calls onCancelAction,
 * which dismisses the dialog, and repeat clicks are ignored until the base class re-enables
 * itself.
 */
package net.landavo.scenes.cart.utils;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancelClickListener extends DebouncingOnClickListener {
    final WalletIdInputDialog_ViewBinding binding;
    final WalletIdInputDialog dialog;

    CancelClickListener(final WalletIdInputDialog_ViewBinding walletIdInputDialog_ViewBinding, final WalletIdInputDialog dialog) {
        this.binding = walletIdInputDialog_ViewBinding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(final View ignored) {
        this.dialog.onCancelAction();
    }
}
