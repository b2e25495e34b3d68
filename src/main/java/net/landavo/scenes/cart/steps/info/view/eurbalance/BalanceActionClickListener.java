/*
 * Closes the balance popup when its action view is clicked, by calling dismiss on the fragment
 * passed in at construction.
 */
package net.landavo.scenes.cart.steps.info.view.eurbalance;

import android.view.View;

final class BalanceActionClickListener implements View.OnClickListener {
    final BalanceStepFragment fragment;

    BalanceActionClickListener(BalanceStepFragment balanceStepFragment) {
        this.fragment = balanceStepFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.dismiss();
    }
}
