/*
 * Drives a view's layout height frame by frame between two pixel heights. It uses
 * MarginAnimator.interpolate for the arithmetic and reapplies the same LayoutParams object each
 * frame, so the view is laid out again.
 */
package net.landavo.scenes.inventory.details.parts.front.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class HeightAnimation extends Animation {
    final MarginAnimator animator;
    final ViewGroup.LayoutParams params;
    final int fromHeight;
    final int toHeight;
    final View view;

    HeightAnimation(MarginAnimator animator, ViewGroup.LayoutParams params, int fromHeight, int toHeight, View view) {
        this.animator = animator;
        this.params = params;
        this.fromHeight = fromHeight;
        this.toHeight = toHeight;
        this.view = view;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        // Given interpolate's argument order, toHeight is used at time 0 and fromHeight at time 1.
        // animateHeight passes the small height as fromHeight, so with 100 and 300 the height
        // starts at 300, is 200 at 0.5 and ends at 100.
        params.height = animator.interpolate(
                fromHeight,
                toHeight,
                interpolatedTime
        );
        view.setLayoutParams(params);
    }
}
