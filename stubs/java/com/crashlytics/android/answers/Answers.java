// Stand-in for Crashlytics' Answers kit (events), which no registry serves: events are logged to
// logcat and sent nowhere.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {

    private static final Answers instance = new Answers();

    public static Answers getInstance() {
        return instance;
    }

    public void logLogin(LoginEvent event) {
        Log.d("Answers", "login " + event);
    }
}
