/*
 * Shows the card texts again once the shared element enter transition finishes. It first removes
 * itself from the transition, so it fires only once. Then, through the fragment's runOnUiThread,
 * it shows the name, price label, prices and metacritic value and tells the presenter the
 * transition ended, a state that saveState later records.
 */
package net.landavo.utils.bases.itemcard;

import android.transition.Transition;
import android.view.View;

import net.landavo.utils.TransitionListenerAdapter;

class ItemCardTransitionListener extends TransitionListenerAdapter {
    final BaseItemCardFragment fragment;

    ItemCardTransitionListener(BaseItemCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        super.onTransitionEnd(transition);
        transition.removeListener(this);
        fragment.runOnUiThread(() -> {
            fragment.name.setVisibility(View.VISIBLE);
            fragment.priceLabelView.setVisibility(View.VISIBLE);
            fragment.priceTextView.setVisibility(View.VISIBLE);
            fragment.regularPriceTextView.setVisibility(View.VISIBLE);
            fragment.metacriticValue.setVisibility(View.VISIBLE);
            ((ItemCardPresenter) fragment.presenter).markTransitionEnded();
        });
    }
}
