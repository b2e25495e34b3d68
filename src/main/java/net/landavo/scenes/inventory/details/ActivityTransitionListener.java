/*
 * Waits for the window enter transition of the item activity to finish, then has the activity's
 * presenter load the item, so the category request and the placeholder start only after the
 * animation.
 */
package net.landavo.scenes.inventory.details;

import android.transition.Transition;

import net.landavo.utils.TransitionListenerAdapter;

class ActivityTransitionListener extends TransitionListenerAdapter {

    final InventoryItemActivity activity;

    ActivityTransitionListener(final InventoryItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTransitionEnd(final Transition transition) {
        super.onTransitionEnd(transition);
        this.activity.presenter.loadItem();
    }
}
