/*
 * Drives a Twitter sign-in for a SocialLogin. login starts the authorisation on a
 * TwitterAuthClient that the singleton keeps. The activity must forward its onActivityResult here
 * so that the same client can finish the authorisation and call back with a session or an error.
 */
package net.landavo.social;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import net.landavo.social.login.SocialLogin;

/**
 * Sign-in with Twitter: Twitter's authorisation, whose result the activity passes on through
 * onActivityResult; its token then signs the session in.
 */
public class ActivityResultHandler {
    private static ActivityResultHandler instance;

    /**
     * Kept for the singleton's lifetime, since the result forwarded to onActivityResult must reach
     * the client that started the authorisation.
     */
    private final TwitterAuthClient authClient = new TwitterAuthClient();

    public static ActivityResultHandler getInstance() {
        if (instance == null) {
            instance = new ActivityResultHandler();
        }
        return instance;
    }

    public void login(Activity activity, final SocialLogin login) {
        authClient.authorize(activity, new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                login.signIn(result.data.getAuthToken().token);
            }

            @Override
            public void failure(TwitterException exception) {
                // A failed authorisation passes the exception's message on as the text the user
                // reads.
                login.fail(exception.getMessage());
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        authClient.onActivityResult(requestCode, resultCode, data);
    }
}
