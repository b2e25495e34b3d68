/*
 * Tries one automatic sign-in when it is created. The constructor posts signIn to the main looper,
 * so the setters chained onto the constructor in the same main-thread turn take effect before it
 * runs. Depending on loginMethod, it sends the stored email and password or the current Facebook
 * token through RestClient, and AutoLoginCallbacks handles the reply. Any other method fails at
 * once through the account manager and the listener.
 */
package net.landavo.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;

import java.util.Map;

import net.landavo.LandavoApplication;
import net.landavo.account.AccountManager;
import net.landavo.login.callback.AutoLoginCallbacks;
import net.landavo.rest.client.RestClient;
import net.landavo.session.AccountType.LoginMethod;
import net.landavo.social.SocialProvider;

/**
 * Signs in again at the start with the stored sign-in: the saved email and password, or the
 * Facebook sign-in that the Facebook SDK keeps. The task starts on the next turn of the main loop,
 * once the chain of setters has given it what it needs; the callbacks get the server's reply.
 */
public class AutoLoginTask {

    /**
     * The activity is used only to skip the sign-in if it is already finishing when the posted
     * task runs.
     */
    private final Activity activity;
    private final LoginMethod loginMethod;
    private final AccountManager accountManager;
    private AutoLoginCallbacks callbacks;
    private AutoLoginCallbacks.Listener listener;
    private String email;
    private String password;

    public AutoLoginTask(Activity activity, LoginMethod loginMethod, AccountManager accountManager) {
        this.activity = activity;
        this.loginMethod = loginMethod;
        this.accountManager = accountManager;
        // The post is what lets the setter chain finish first. setCallback, and for the failure
        // branch setListener, must be called in the same turn, because signIn dereferences both.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                signIn();
            }
        });
    }

    /**
     * Whether the server offers sign-in with the network.
     */
    public static boolean isProviderEnabled(SocialProvider provider) {
        // A null map, or a provider missing from it or mapped to false or null, all give false;
        // only Boolean.TRUE counts as enabled.
        Map<String, Boolean> buttons = LandavoApplication.getInstance().getUserSession().getSocialLoginButtons();
        return buttons != null && Boolean.TRUE.equals(buttons.get(provider.getKey()));
    }

    public AutoLoginTask setCallback(AutoLoginCallbacks callbacks) {
        this.callbacks = callbacks;
        return this;
    }

    public AutoLoginTask setEmail(String email) {
        this.email = email;
        return this;
    }

    public AutoLoginTask setPassword(String password) {
        this.password = password;
        return this;
    }

    /**
     * The listener hears when there is no stored sign-in to send.
     */
    public AutoLoginTask setListener(AutoLoginCallbacks.Listener listener) {
        this.listener = listener;
        return this;
    }

    private void signIn() {
        // A screen that closes between creation and the posted run sends nothing and tells no one.
        if (activity.isFinishing()) {
            return;
        }
        // The callbacks learn the method before the request is queued, so the reply is recorded
        // against this method.
        callbacks.setLoginMethod(loginMethod);
        if (loginMethod == LoginMethod.Landavo) {
            // The email and password are whatever the setters left, null when they were never set.
            RestClient.getInstance().login(email, password, callbacks, "");
        } else if (loginMethod == LoginMethod.Facebook && AccessToken.getCurrentAccessToken() != null) {
            RestClient.getInstance().socialLogin(SocialProvider.FACEBOOK.getKey(), AccessToken.getCurrentAccessToken().getToken(), callbacks);
        } else {
            // Twitter and LinkedIn keep no sign-in on the device that could be sent again.
            accountManager.onLoginFailed(loginMethod);
            // false means no toast: a missing stored sign-in is not reported to the user.
            listener.onFailed(false);
        }
    }
}
