/*
 * Animator listener that, once an animation ends, stores the given corner state as a tag on the
 * view under the card-bottom transition key, so the state the view ended in can be read back from
 * that tag.
 */
package net.landavo.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import net.landavo.R;

class CardBottomTransitionListener extends AnimatorListenerAdapter {
    final CardBottomContainerCornerTransition transition;
    final int cornerState;
    final View view;

    CardBottomTransitionListener(CardBottomContainerCornerTransition transition, View view, int cornerState) {
        this.transition = transition;
        this.view = view;
        this.cornerState = cornerState;
    }

    @Override
    public void onAnimationEnd(Animator a) {
        super.onAnimationEnd(a);
        view.setTag(R.id.card_bottom_container_transition_state, cornerState);
    }
}
