/*
 * Runs the image through the view's property animator, scaling both axes and alpha together
 * towards 1 to show it or 0 to hide it, over the platform's medium animation time. The two end
 * listeners are separate fields, so one caller can react to showing and another to hiding. Each
 * field is read only when an animation ends, so a listener set after the animation has started
 * still takes effect.
 */
package net.landavo.view.main.feellucky.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows the offer's image by growing it from nothing and hides it by shrinking it away; the end
 * listener of each direction is told when that animation is over.
 */
public class OfferImageAnimator {

  public interface ShowEndListener {
    void onAnimationEnd();
  }

  public interface HideEndListener {
    void onAnimationEnd();
  }

  private final ImageView image;
  private final long duration;
  private ShowEndListener showEndListener;
  private HideEndListener hideEndListener;

  public OfferImageAnimator(Activity activity, ImageView image) {
    this.image = image;
    // This is the platform's medium duration in milliseconds, read once, so both directions take
    // the same time.
    this.duration = activity.getResources().getInteger(android.R.integer.config_mediumAnimTime);
  }

  public void setShowEndListener(ShowEndListener showEndListener) {
    this.showEndListener = showEndListener;
  }

  public void setHideEndListener(HideEndListener hideEndListener) {
    this.hideEndListener = hideEndListener;
  }

  /**
   * Hides the image.
   */
  public void animate() {
    animate(false);
  }

  public void animate(final boolean show) {
    image.setVisibility(View.VISIBLE);
    if (show) {
      // A show always starts from nothing, even if the image is already shown. A hide starts from
      // the image's current scale and alpha.
      image.setScaleX(0f);
      image.setScaleY(0f);
      image.setAlpha(0f);
    }
    float target = show ? 1f : 0f;
    image.animate()
        .scaleX(target)
        .scaleY(target)
        .alpha(target)
        .setDuration(duration)
        .setListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            if (show) {
              if (showEndListener != null) {
                showEndListener.onAnimationEnd();
              }
            } else {
              // INVISIBLE, not GONE, so the hidden image keeps its space in the layout.
              image.setVisibility(View.INVISIBLE);
              if (hideEndListener != null) {
                hideEndListener.onAnimationEnd();
              }
            }
          }
        });
  }
}
