/*
 * Re-enables a view once its animation is cancelled or ends.
 */
package net.landavo.scenes.cart.steps.info;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ViewEnableListener extends AnimatorListenerAdapter {
    final CartBillingInfoActivity activity;
    final View view;

    ViewEnableListener(CartBillingInfoActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        // Enabling on cancel too means an interrupted animation never leaves the view disabled.
        this.view.setEnabled(true);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.view.setEnabled(true);
    }
}
