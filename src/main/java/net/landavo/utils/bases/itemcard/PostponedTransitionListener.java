/*
 * Resumes an activity enter transition that BaseItemCardFragment.prepareTransition postponed. On
 * the first pre-draw pass it unregisters itself so it runs once, starts the transition, and
 * returns true so that frame draws as usual.
 */
package net.landavo.utils.bases.itemcard;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

class PostponedTransitionListener implements ViewTreeObserver.OnPreDrawListener {
    final BaseItemCardFragment fragment;
    final Activity activity;
    final View decorView;

    PostponedTransitionListener(BaseItemCardFragment fragment, View decorView, Activity activity) {
        this.fragment = fragment;
        this.decorView = decorView;
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        ViewTreeObserver observer = decorView.getViewTreeObserver();
        observer.removeOnPreDrawListener(this);
        activity.startPostponedEnterTransition();
        return true;
    }
}
