// Stand-in for Firebase Analytics, which no registry serves: screens and events are logged to
// logcat and sent nowhere.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";

    public static FirebaseAnalytics getInstance(Context context) {
        // Each call makes a new object, whereas Firebase hands back one shared instance.
        return new FirebaseAnalytics();
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        Log.d(TAG, "screen " + screenName);
    }

    public void logEvent(String name, Bundle params) {
        Log.d(TAG, "event " + name);
    }
}
