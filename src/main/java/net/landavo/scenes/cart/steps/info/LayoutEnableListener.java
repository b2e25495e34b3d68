/*
 * Re-enables the given layout when its animation stops.
 */
package net.landavo.scenes.cart.steps.info;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.RelativeLayout;

class LayoutEnableListener extends AnimatorListenerAdapter {
    final CartBillingInfoActivity activity;
    final RelativeLayout layout;

    LayoutEnableListener(CartBillingInfoActivity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancel also enables the layout, so an interrupted animation does not leave it disabled;
        // a normal end does the same.
        super.onAnimationCancel(animation);
        layout.setEnabled(true);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        layout.setEnabled(true);
    }
}
