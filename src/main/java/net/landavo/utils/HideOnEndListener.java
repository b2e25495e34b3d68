/*
 * Sets a view to GONE when its animation ends or is cancelled, so a collapsed view is taken out of
 * layout either way.
 */
package net.landavo.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HideOnEndListener extends AnimatorListenerAdapter {
    final View view;

    HideOnEndListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator a) {
        super.onAnimationCancel(a);
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationEnd(Animator a) {
        super.onAnimationEnd(a);
        view.setVisibility(View.GONE);
    }
}
