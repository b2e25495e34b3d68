/*
 * Static helpers that send screen views and events to Firebase Analytics, taking names from
 * ScreenName and AnalyticsEvent. Every method returns without logging when the given context is
 * null. Each call fetches the FirebaseAnalytics instance for its context rather than holding one
 * in a field.
 */
package net.landavo.utils.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsTracker {

    public static void logScreen(Activity context,ScreenName screenName) {
        logScreenWithSource(context,screenName, null);
    }

    /**
     * The screen argument is passed as the third parameter of setCurrentScreen, the screen class
     * override. logScreen passes null for it.
     */
    public static void logScreenWithSource(Activity context, ScreenName screenName, String screen){
        if(context == null)
            return;

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.setCurrentScreen(context, screenName.getScreenName(), screen);
    }

    /**
     * Log an event without params.
     */
    public static void logEvent(Context context, AnalyticsEvent analyticsEvent) {
        if (context == null)
            return;

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(analyticsEvent.getEventName(), null);
    }

    public static void logEventWithBundle(Context context, AnalyticsEvent analyticsEvent, Bundle param) {
        if (context == null)
            return;

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(analyticsEvent.getEventName(), param);
    }

    /**
     * Builds a Bundle from the key/value pairs, choosing the put method by each value's runtime
     * type. For example, a pair of price and 9.99 goes through putDouble, while qty and 2 goes
     * through putInt. A value of any other type, such as Long, or a null value matches no branch
     * and is left out of the event with no error.
     */
    public static void logEventWithParams(Context context, AnalyticsEvent analyticsEvent, Pair<String, Object>... params) {
        if (context == null)
            return;

        Bundle bundle = new Bundle();
        for (Pair<String, Object> param : params) {
            if (param.second instanceof String) {
                bundle.putString(param.first, (String) param.second);
            } else if (param.second instanceof Integer) {
                bundle.putInt(param.first, (Integer) param.second);
            } else if (param.second instanceof Double) {
                bundle.putDouble(param.first, (Double) param.second);
            } else if (param.second instanceof Float){
                bundle.putFloat(param.first, (Float) param.second);
            } else if (param.second instanceof Boolean){
                bundle.putBoolean(param.first, (Boolean) param.second);
            }
        }

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(analyticsEvent.getEventName(), bundle);
    }
}
