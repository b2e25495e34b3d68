/*
 * Animates views: elevation for several views at once, fading, and collapse or expand that fades
 * while changing the layout height each frame. Collapse shrinks from the current height to zero
 * and hides the view through a listener when done; expand measures the wrap-content height first,
 * grows from zero to it, then fixes the final height with ExpandListener. A view already GONE is
 * not collapsed and a view already VISIBLE is not expanded; a null view is ignored by these and
 * the alpha helpers.
 */
package net.landavo.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class ViewAnimations {
    public static void animateTranslationZ(float translationZ, int duration, View... elements) {
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator[] animators = new ObjectAnimator[elements.length];
        for (int index = 0; index < elements.length; ++index) {
            // Clears any view Animation on each element before building its animator; all
            // animators share the set's duration and start together.
            elements[index].clearAnimation();
            // Animates from the current translationZ to the target value, found by property name.
            animators[index] = ObjectAnimator.ofFloat(elements[index], "translationZ", translationZ);
        }

        animatorSet.setDuration(duration);
        animatorSet.playTogether(animators);
        animatorSet.start();
    }

    public static void animateAlpha(View view, float alpha, int duration) {
        animateAlphaWithListener(view, alpha, duration, null);
    }

    public static void animateAlphaWithListener(View view, float alpha, int duration, Animator.AnimatorListener listener) {
        // The two shorter alpha helpers pass null for the listeners they lack; view.animate()
        // returns the same animator for a view, so null also removes a listener left by an earlier
        // call.
        animateAlphaFull(view, alpha, duration, null, listener);
    }

    public static void animateAlphaFull(View view, float alpha, int duration, ValueAnimator.AnimatorUpdateListener updateListener, Animator.AnimatorListener listener) {
        if (view == null) return;
        view.animate()
            .alpha(alpha)
            .setUpdateListener(updateListener)
            .setListener(listener)
            .setDuration(duration)
            .start();
    }

    public static void collapse(View view, int duration) {
        if (view == null || view.getVisibility() == View.GONE) return;
        final int originalHeight = view.getHeight();

        // Alpha is reset to 1 so the fade always runs the full way down to 0.
        view.setAlpha(1);
        view.animate()
            .alpha(0)
            .setUpdateListener(va -> {
                // Height shrinks with the animated fraction: starting from 400, fraction 0.25
                // gives 300, and fraction 1 reaches 0.
                float height = originalHeight - originalHeight * va.getAnimatedFraction();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = (int) height;
                view.setLayoutParams(layoutParams);
                view.requestLayout();
            })
            .setDuration(duration)
            .setListener(new HideOnEndListener(view))
            .start();
    }

    public static void collapseWithAction(View view, int duration, Runnable endAction) {
        if (view == null || view.getVisibility() == View.GONE) return;
        final int originalHeight = view.getHeight();

        view.setAlpha(1);
        view.animate()
            .alpha(0)
            .setUpdateListener(va -> {
                float height = originalHeight - originalHeight * va.getAnimatedFraction();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = (int) height;
                view.setLayoutParams(layoutParams);
                view.requestLayout();
            })
            .setDuration(duration)
            .setListener(new HideThenRunListener(view, endAction))
            .start();
    }

    public static void expand(View view, int duration) {
        if (view == null || view.getVisibility() == View.VISIBLE) return;

        // Measures at the parent's width with an unbounded height, giving the wrap-content height
        // to grow towards.
        int parentWidth = view.getParent() instanceof View ? ((View) view.getParent()).getWidth() : 0;
        // When the parent has no width yet or is not a View, the width is measured unbounded as
        // well.
        int widthSpec = parentWidth > 0
            ? View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
            : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();

        // Starts fully transparent so making it VISIBLE shows nothing before the fade begins.
        view.setAlpha(0);
        view.setVisibility(View.VISIBLE);
        view.animate()
            .alpha(1)
            .setUpdateListener(va -> {
                // Height grows from 0 to targetHeight with the fraction, truncated to whole
                // pixels; e.g. target 300 at fraction 0.5 gives 150.
                float currentHeight = targetHeight * va.getAnimatedFraction();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = (int) currentHeight;
                view.setLayoutParams(layoutParams);
                view.requestLayout();
            })
            .setListener(new ExpandListener(view, targetHeight))
            .setDuration(duration)
            .start();
    }
}
