/*
 * Forwards the end of an Animation to an optional MarginAnimator.AnimationFinishListener; no other
 * event of the animation's lifecycle is acted on here.
 */
package net.landavo.scenes.inventory.details.parts.front.animation;

import android.view.animation.Animation;

import net.landavo.utils.EmptyAnimationListener;

class AnimationEndListener extends EmptyAnimationListener {
    final MarginAnimator animator;
    final MarginAnimator.AnimationFinishListener callback;

    AnimationEndListener(MarginAnimator animator, MarginAnimator.AnimationFinishListener callback) {
        this.animator = animator;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A null callback is allowed, because animateHeight passes its callback through unchecked;
        // the end event is then dropped.
        if (callback == null) {
            return;
        }
        callback.onFinished();
    }
}
