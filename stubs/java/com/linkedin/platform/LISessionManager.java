// Stand-in for the LinkedIn Mobile SDK's sign-in (the SDK was never served by a registry and is
// retired): a sign-in service that always refuses, since LinkedIn's app can't be reached here.
package com.linkedin.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.linkedin.platform.errors.LIAuthError;
import com.linkedin.platform.listeners.AuthListener;
import com.linkedin.platform.utils.Scope;

public class LISessionManager {
    private static final LISessionManager instance = new LISessionManager();

    private final LISession session = new LISession();

    public static LISessionManager getInstance(Context context) {
        return instance;
    }

    public void init(Activity activity, Scope scope, AuthListener callback, boolean showGoToAppStoreDialog) {
        // The error arrives at once, inside init and before it returns, while a real sign-in
        // answers later.
        callback.onAuthError(new LIAuthError("LinkedIn sign-in is not available"));
    }

    /**
     * No sign-in screen is started, so no result is LinkedIn's.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public LISession getSession() {
        return session;
    }
}
