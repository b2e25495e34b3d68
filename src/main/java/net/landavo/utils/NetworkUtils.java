/*
 * Static helpers that all defer to ConnectivityReceiver.isOnline. isNetworkAvailable is the same
 * check as isConnected, and both isOffline overloads return its negation.
 */
package net.landavo.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import net.landavo.utils.offline.ConnectivityReceiver;

/**
 * Whether the device is online, and whether a screen can still show a result.
 */
public class NetworkUtils {

    public static boolean isConnected(Context context) {
        return ConnectivityReceiver.isOnline(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    public static boolean isOffline(Context context) {
        return !isConnected(context);
    }

    /**
     * A fragment that is not attached has no context and counts as offline.
     */
    public static boolean isOffline(Fragment fragment) {
        // The null test runs first, so isOffline(Context) never receives a null context.
        return fragment.getContext() == null || isOffline(fragment.getContext());
    }

    public static boolean isActivityFinished(Activity activity) {
        // A null activity counts as finished, so callers can skip updating a screen that is
        // already gone.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
