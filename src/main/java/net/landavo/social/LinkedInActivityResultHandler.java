/*
 * Drives a LinkedIn sign-in for a SocialLogin. login initialises the LinkedIn session with read
 * access to the basic profile and the email address. Its listener then either signs in with the
 * session's access token or reports the error as text.
 */
package net.landavo.social;

import android.app.Activity;

import com.linkedin.platform.LISessionManager;
import com.linkedin.platform.errors.LIAuthError;
import com.linkedin.platform.listeners.AuthListener;
import com.linkedin.platform.utils.Scope;

import net.landavo.social.login.SocialLogin;

/**
 * Sign-in with LinkedIn through the LinkedIn app; the activity passes its result to
 * LISessionManager, and the session's token then signs the shop's session in.
 */
public class LinkedInActivityResultHandler {
    private static LinkedInActivityResultHandler instance;

    public static LinkedInActivityResultHandler getInstance() {
        if (instance == null) {
            instance = new LinkedInActivityResultHandler();
        }
        return instance;
    }

    public void login(final Activity activity, final SocialLogin login) {
        LISessionManager.getInstance(activity).init(activity, Scope.build(Scope.R_BASICPROFILE, Scope.R_EMAILADDRESS), new AuthListener() {
            @Override
            public void onAuthSuccess() {
                // The listener gets no token, so it is read back from the session that
                // LISessionManager holds for this activity.
                login.signIn(LISessionManager.getInstance(activity).getSession().getAccessToken().getValue());
            }

            @Override
            public void onAuthError(LIAuthError error) {
                login.fail(error.toString());
            }
        }, true);
    }
}
