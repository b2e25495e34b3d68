/*
 * Finishes ErrorViewHolder.hide by setting the panel GONE once its fade-out ends or is cancelled,
 * so an interrupted hide still removes the panel from layout.
 */
package net.landavo.utils.customviews.errorview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideAnimatorListener extends AnimatorListenerAdapter {

    final ErrorViewHolder holder;

    HideAnimatorListener(final ErrorViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        holder.itemView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        holder.itemView.setVisibility(View.GONE);
    }
}
