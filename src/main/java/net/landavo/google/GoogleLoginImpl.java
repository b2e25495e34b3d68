/*
 * Wraps the Google Play services sign-in for one activity. The constructor builds a sign-in client
 * that asks for the email, and connect and disconnect follow the screen's lifecycle. signIn opens
 * the account picker under REQUEST_CODE, and the screen passes that result back through
 * handlesRequestCode and handleResult. handleResult exchanges the picked account for an access
 * token on a worker thread and posts it through RestClient.socialLogin, and every failure ends in
 * GoogleLoginCallback.onFailure.
 */
package net.landavo.google;

import android.app.Activity;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;

import java.io.IOException;

import net.landavo.rest.callback.ResponseCallback;
import net.landavo.rest.client.RestClient;
import net.landavo.rest.json.JsonSignUp;
import net.landavo.social.SocialProvider;

/**
 * Signs in with the Google account that the user picks: Google's account picker, then an access
 * token for the profile and email, which the shop's server takes as a social sign-in; its reply
 * goes to the sign-up callback.
 */
public class GoogleLoginImpl implements GoogleLogin {

    /**
     * Marks the account picker's result, so that handlesRequestCode can pick it out from the
     * screen's other activity results.
     */
    private static final int REQUEST_CODE = 9001;
    /**
     * Passed as it is to GoogleAuthUtil.getToken; the oauth2: prefix asks for an OAuth2 access
     * token that covers the profile and email scopes.
     */
    private static final String SCOPE = "oauth2:profile email";

    private final Activity activity;
    private final ResponseCallback<JsonSignUp> signUpCallback;
    private final GoogleLoginCallback callback;
    private final GoogleApiClient apiClient;

    public GoogleLoginImpl(Activity activity, ResponseCallback<JsonSignUp> signUpCallback, GoogleLoginCallback callback) {
        this.activity = activity;
        this.signUpCallback = signUpCallback;
        this.callback = callback;
        // Default sign-in plus the email. The client is only built here and stays unconnected
        // until the screen calls connect().
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        apiClient = new GoogleApiClient.Builder(activity).addApi(Auth.GOOGLE_SIGN_IN_API, options).build();
    }

    @Override
    public boolean isAvailable() {
        // Any status other than SUCCESS, such as services that are missing, disabled or need an
        // update, counts as unavailable.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS;
    }

    @Override
    public void connect() {
        apiClient.connect();
    }

    @Override
    public void disconnect() {
        apiClient.disconnect();
    }

    @Override
    public void pause() {
        // pause, release and destroy all end in disconnect, so connect() must run again before
        // signOut can do anything.
        disconnect();
    }

    @Override
    public void release() {
        disconnect();
    }

    @Override
    public void destroy() {
        release();
    }

    @Override
    public void signIn() {
        // The picker's result comes back to the activity's onActivityResult with REQUEST_CODE, and
        // from there to handleResult.
        activity.startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(apiClient), REQUEST_CODE);
    }

    @Override
    public void startLogin() {
        signIn();
    }

    @Override
    public void signOut() {
        // On a client that is not connected, nothing happens and nothing is reported.
        if (apiClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(apiClient);
        }
    }

    @Override
    public boolean handlesRequestCode(int requestCode) {
        return requestCode == REQUEST_CODE;
    }

    @Override
    public boolean handlesRequest(int requestCode) {
        return handlesRequestCode(requestCode);
    }

    /**
     * After the account picker: the token is fetched off the main thread, as Google requires, and
     * sent to the server.
     */
    @Override
    public void handleResult(int resultCode) {
        // The account is read from Google's store of the last signed-in account, not from the
        // result's data, which this method never receives.
        final GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        // A cancelled picker, or no account or no Android account behind it, fails at once on the
        // calling thread, before any thread is started.
        if (resultCode != Activity.RESULT_OK || account == null || account.getAccount() == null) {
            callback.onFailure();
            return;
        }
        // getToken blocks on the network, so the token fetch and the server call both run on this
        // new thread, and socialLogin is called from it rather than from the main thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    String token = GoogleAuthUtil.getToken(activity, account.getAccount(), SCOPE);
                    RestClient.getInstance().socialLogin(SocialProvider.GOOGLE_PLUS.getKey(), token, signUpCallback);
                } catch (IOException | GoogleAuthException e) {
                    // A failure to fetch the token is posted back to the main thread, so that
                    // onFailure runs on the main thread, just as it does for an early failure.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure();
                        }
                    });
                }
            }
        }.start();
    }
}
