/*
 * On click, asks the balance fragment's presenter to recompute the used balance, reaching the
 * presenter through a static accessor on the fragment rather than a field of its own.
 */
package net.landavo.scenes.cart.steps.info.view.eurbalance;

import android.view.View;

final class BalanceSubmitClickListener implements View.OnClickListener {
    final BalanceStepFragment fragment;

    BalanceSubmitClickListener(BalanceStepFragment balanceStepFragment) {
        this.fragment = balanceStepFragment;
    }

    @Override
    public final void onClick(View view) {
        BalanceStepFragment.getPresenter(this.fragment).refreshUsedBalance();
    }
}
