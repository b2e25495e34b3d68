// Stand-in for Localytics' SDK, which no registry serves: analytics and push registration are
// logged to logcat and sent nowhere.
package com.localytics.android;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public final class Localytics {
    private static final String TAG = "Localytics";

    private Localytics() {
    }

    public static void setPushRegistrationId(String registrationId) {
        Log.d(TAG, "push registration id " + registrationId);
    }

    public static void registerPush(String senderId) {
        Log.d(TAG, "push registration for sender " + senderId);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        Log.d(TAG, "intent " + intent + " of " + activity.getClass().getSimpleName());
    }
}
