/*
 * Makes the toolbar invisible once its fade-out ends, so the faded toolbar no longer takes
 * touches. ShowToolbarListener makes it visible again at the start of the fade-in.
 */
package net.landavo.scenes.gallery;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideToolbarListener extends AnimatorListenerAdapter {
    final GalleryActivity activity;

    HideToolbarListener(final GalleryActivity act) {
        activity = act;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.toolbar.setVisibility(View.INVISIBLE);
    }
}
