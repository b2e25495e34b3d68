/*
 * Listens to the animation that hides the EUR balance section.
 */
package net.landavo.scenes.cart.steps.info;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;

class EurBalanceHideListener extends AnimatorListenerAdapter {
    final CartBillingInfoActivity activity;

    EurBalanceHideListener(CartBillingInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        // A cancelled hide leaves the section at half opacity instead of wherever the animation
        // stopped.
        activity.eurBalanceView.setAlpha(0.5f);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // A normal end only logs; the final alpha comes from the animation itself.
        Log.d("CartBillingInfoActivity", "Anim hide eurBalance");
    }
}
