/*
 * Makes the toolbar visible as its fade-in starts, so the rising alpha can be seen.
 * HideToolbarListener hides it again after the fade-out.
 */
package net.landavo.scenes.gallery;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShowToolbarListener extends AnimatorListenerAdapter {

    final GalleryActivity activity;

    ShowToolbarListener(final GalleryActivity act) {
        activity = act;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.toolbar.setVisibility(View.VISIBLE);
    }
}
