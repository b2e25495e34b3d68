/*
 * Forwards each sensor orientation reading, in degrees, to GalleryActivity.handleOrientation,
 * which decides whether the toolbar margin changes. GalleryActivity enables and disables this
 * listener.
 */
package net.landavo.scenes.gallery;

import android.content.Context;
import android.view.OrientationEventListener;

class RotationListener extends OrientationEventListener {

    final GalleryActivity activity;

    RotationListener(final GalleryActivity act, final Context context) {
        super(context);
        activity = act;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        activity.handleOrientation(orientation);
    }
}
