/*
 * When an expand animation ends, sets the view's layout height to the target and requests layout,
 * so the view ends at exactly the measured height, as a fixed pixel value, whatever the last
 * animated frame set.
 */
package net.landavo.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class ExpandListener extends AnimatorListenerAdapter {
    final View view;
    final int targetHeight;

    ExpandListener(View view, int targetHeight) {
        this.view = view;
        this.targetHeight = targetHeight;
    }

    @Override
    public void onAnimationEnd(Animator a) {
        super.onAnimationEnd(a);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = targetHeight;
        view.setLayoutParams(params);
        view.requestLayout();
    }
}
