/*
 * Drives a Facebook sign-in for a SocialLogin. login registers a callback on the singleton's
 * CallbackManager and opens Facebook's login screen. The activity's onActivityResult must forward
 * its result to onActivityResult here, which hands it to that same CallbackManager. Only then does
 * the callback fire and call signIn or fail on the SocialLogin.
 */
package net.landavo.social;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

import net.landavo.R;
import net.landavo.social.login.SocialLogin;

/**
 * Sign-in with Facebook: Facebook's login screen, whose result the activity passes on through
 * onActivityResult; its access token then signs the session in.
 */
public class ActivityResultBus {
    private static ActivityResultBus instance;

    /**
     * One CallbackManager lives as long as the singleton, so the result forwarded later reaches
     * the callback that login registered on it.
     */
    private final CallbackManager callbackManager = CallbackManager.Factory.create();

    public static ActivityResultBus getInstance() {
        if (instance == null) {
            instance = new ActivityResultBus();
        }
        return instance;
    }

    public void login(final Activity activity, final SocialLogin login) {
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                login.signIn(result.getAccessToken().getToken());
            }

            @Override
            public void onCancel() {
                login.fail(activity.getString(R.string.older_sign_in_cancelled));
            }

            @Override
            public void onError(FacebookException error) {
                login.fail(error.getMessage());
            }
        });
        // Asks only for the public profile and the email address; the outcome arrives later
        // through onActivityResult, not from this call.
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
