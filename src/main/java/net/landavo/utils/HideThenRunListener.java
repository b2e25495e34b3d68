/*
 * After an animation ends or is cancelled, sets the view to GONE and then runs the given action,
 * letting a caller continue once the view is hidden.
 */
package net.landavo.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HideThenRunListener extends AnimatorListenerAdapter {
    final View view;
    final Runnable endAction;

    HideThenRunListener(View view, Runnable endAction) {
        this.view = view;
        this.endAction = endAction;
    }

    @Override
    public void onAnimationCancel(Animator a) {
        super.onAnimationCancel(a);
        view.setVisibility(View.GONE);
        endAction.run();
    }

    @Override
    public void onAnimationEnd(Animator a) {
        super.onAnimationEnd(a);
        view.setVisibility(View.GONE);
        endAction.run();
    }
}
