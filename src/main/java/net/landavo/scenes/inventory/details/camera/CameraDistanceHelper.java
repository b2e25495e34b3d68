/*
 * Sets a view's 3D camera distance scaled by screen density, so card flips look alike across
 * densities; a null context or view does nothing.
 */
package net.landavo.scenes.inventory.details.camera;

import android.content.Context;
import android.view.View;

public class CameraDistanceHelper {
    public static void applyCameraDistance(Context context, View fragmentView, int dist) {
        if (context == null || fragmentView == null) return;
        float scale = context.getResources().getDisplayMetrics().density;
        fragmentView.setCameraDistance(dist * scale);
    }
}
