/*
 * Listens to the animation that shows the EUR balance section again.
 */
package net.landavo.scenes.cart.steps.info;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;

class EurBalanceShowListener extends AnimatorListenerAdapter {
    final CartBillingInfoActivity activity;

    EurBalanceShowListener(CartBillingInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        // A cancelled show sets full opacity rather than leaving a partial fade.
        activity.eurBalanceView.setAlpha(1.0f);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // A normal end only logs; the final alpha comes from the animation.
        Log.d("CartBillingInfoActivity", "Anim show eurBalance");
    }
}
