/*
 * Animator listener that, once an animation ends, stores the given corner state as a tag on the
 * image view under the card-image transition key, so the state the image ended in can be read back
 * from that tag.
 */
package net.landavo.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

import net.landavo.R;

class CardImageTransitionListener extends AnimatorListenerAdapter {
    final CardImageCornerTransition transition;
    final int cornerState;
    final ImageView imageView;

    CardImageTransitionListener(CardImageCornerTransition transition, ImageView imageView, int cornerState) {
        this.transition = transition;
        this.imageView = imageView;
        this.cornerState = cornerState;
    }

    @Override
    public void onAnimationEnd(Animator a) {
        super.onAnimationEnd(a);
        imageView.setTag(R.id.card_image_transition_state, cornerState);
    }
}
