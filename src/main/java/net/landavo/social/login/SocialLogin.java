/*
 * Finishes a social sign-in on the shop's server; the Facebook, Twitter and LinkedIn handlers call
 * signIn with the network's token, or fail with a message. signIn sends the token under the
 * provider key chosen from loginMethod. A reply without an error signs the session in, updates the
 * cart count, records the success and navigates away. A reply with an error, or a network failure,
 * goes through fail instead. setLoginMethod must be called before signIn, since both the provider
 * choice and the analytics read it.
 */
package net.landavo.social.login;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import net.landavo.LandavoApplication;
import net.landavo.account.AccountManager;
import net.landavo.events.AppEvent;
import net.landavo.events.EventBus;
import net.landavo.rest.callback.ResponseCallback;
import net.landavo.rest.client.RestClient;
import net.landavo.rest.json.JsonSignUp;
import net.landavo.session.AccountType.LoginMethod;
import net.landavo.social.SocialProvider;
import net.landavo.view.main.MainNavigator;

/**
 * One sign-in with a social network: the network's own sign-in gives a token, which this sends to
 * the shop's server; a good reply signs the session in and leaves the sign-in screen. The screen's
 * loading dialog is closed at the end, and the user is told of a failure through the listener.
 */
public class SocialLogin {

    public interface SocialLoginListener {
        void onMessage(String message);
    }

    private final boolean returnBack;
    private final boolean remember;
    private final AccountManager analytics;
    private SocialLoginListener listener;
    /**
     * Null until setLoginMethod is called; getProvider switches on it, so signIn with a null
     * method throws a NullPointerException before any request is made.
     */
    private LoginMethod loginMethod;

    /**
     * @param returnBack whether the screen goes back to where the user was after the sign-in
     * @param remember whether the next start signs in again with the same network
     */
    public SocialLogin(boolean returnBack, boolean remember, AccountManager analytics) {
        this.returnBack = returnBack;
        this.remember = remember;
        this.analytics = analytics;
    }

    public void setListener(SocialLoginListener listener) {
        this.listener = listener;
    }

    public void setLoginMethod(LoginMethod loginMethod) {
        this.loginMethod = loginMethod;
    }

    /**
     * Signs the session in with the token that the network's sign-in gave.
     */
    public void signIn(String accessToken) {
        RestClient.getInstance().socialLogin(getProvider().getKey(), accessToken, new ResponseCallback<JsonSignUp>() {
            @Override
            protected void onSuccess(Request<?> request, JsonSignUp signUp) {
                // The request can succeed while the reply still carries an error; that case is
                // reported through fail, like a network failure.
                if (signUp.isError()) {
                    fail(signUp.getErrorMessage());
                    return;
                }
                // The session is signed in before the cart count is set and before the screen
                // changes, so the later steps run with the account already signed in.
                LandavoApplication.getInstance().getUserSession().signIn(signUp, loginMethod, remember);
                LandavoApplication.getInstance().getShoppingCart().setItemsCount(signUp.getShoppingCartItemsCount());
                analytics.onLoginSuccess(loginMethod, signUp.getAccount().getEmail());
                EventBus.getInstance().post(AppEvent.hideLoadingDialog);
                if (returnBack) {
                    MainNavigator.getInstance().goBack(false);
                } else {
                    MainNavigator.getInstance().showHome();
                }
            }

            @Override
            protected void onError(Request<?> request, VolleyError error) {
                // String.valueOf means the listener always gets a non-null string, even when the
                // Volley error has no message.
                fail(String.valueOf(error.getMessage()));
            }
        });
    }

    /**
     * The network's sign-in or the server refused; the user reads why.
     */
    public void fail(String message) {
        analytics.onLoginFailed(loginMethod);
        EventBus.getInstance().post(AppEvent.hideLoadingDialog);
        if (listener != null) {
            listener.onMessage(message);
        }
    }

    private SocialProvider getProvider() {
        // Any login method other than Facebook, Twitter or Linkedin is sent as google_plus.
        switch (loginMethod) {
            case Facebook:
                return SocialProvider.FACEBOOK;
            case Twitter:
                return SocialProvider.TWITTER;
            case Linkedin:
                return SocialProvider.LINKEDIN;
            default:
                return SocialProvider.GOOGLE_PLUS;
        }
    }
}
