/*
 * Abstract base for animation listeners with empty start and repeat callbacks, so subclasses need
 * only implement onAnimationEnd.
 */
package net.landavo.utils;

import android.view.animation.Animation;

public abstract class EmptyAnimationListener implements Animation.AnimationListener
{


    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }
}
