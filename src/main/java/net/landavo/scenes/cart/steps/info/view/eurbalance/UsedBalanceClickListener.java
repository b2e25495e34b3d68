package net.landavo.scenes.cart.steps.info.view.eurbalance;

import android.view.View;

import net.landavo.ViewIds;
import net.landavo.utils.customviews.FixedErrorEditText;
import net.landavo.utils.extensions.ViewExtensionsKt;

final class UsedBalanceClickListener implements View.OnClickListener {
    final BalanceStepFragment fragment;

    UsedBalanceClickListener(BalanceStepFragment balanceStepFragment) {
        this.fragment = balanceStepFragment;
    }

    @Override
    public final void onClick(View view) {
        // Looks up the edit text in the fragment's view on every click, so it works
        // only while the fragment's view exists.
        FixedErrorEditText fixedErrorEditText = (FixedErrorEditText) this.fragment.getView().findViewById(ViewIds.usedBalanceEditText);
        ViewExtensionsKt.focusAndShowKeyboard(fixedErrorEditText);
    }
}
