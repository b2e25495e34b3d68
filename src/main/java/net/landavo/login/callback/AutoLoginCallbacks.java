/*
 * Turns the server's reply to the automatic sign-in into session state and listener calls. onStart
 * reports progress. A good reply signs in the user session, updates the cart count and records
 * success in the account manager. A reply flagged as an error records a failure and splits into an
 * ended session or a refused sign-in, and a transport failure asks for a retry.
 */
package net.landavo.login.callback;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import net.landavo.LandavoApplication;
import net.landavo.account.AccountManager;
import net.landavo.rest.callback.ResponseCallback;
import net.landavo.rest.json.JsonSignUp;
import net.landavo.session.AccountType.LoginMethod;

/**
 * Handles the server's reply to the sign-in that the start makes with the stored sign-in: a good
 * reply signs the session in, and the listener hears how it went.
 */
public class AutoLoginCallbacks extends ResponseCallback<JsonSignUp> {

    public interface Listener {
        /**
         * The sign-in was refused; showToast tells whether the user should hear of it.
         */
        void onFailed(boolean showToast);

        void onProgress();

        void onSuccess();

        /**
         * The server could not be reached; the sign-in may be tried again.
         */
        void onRetry();

        /**
         * The session that the sign-in was made in has ended; a new one must be opened first.
         */
        void onSessionExpired();
    }

    /**
     * Every outcome reaches this listener, so it must not be null.
     */
    private final Listener listener;
    private final AccountManager accountManager;
    /**
     * Null until setLoginMethod; AutoLoginTask always sets it before the request is sent.
     */
    private LoginMethod loginMethod;

    public AutoLoginCallbacks(Listener listener, AccountManager accountManager) {
        this.listener = listener;
        this.accountManager = accountManager;
    }

    /**
     * The method of the sign-in that is sent, which stays stored when it succeeds.
     */
    public void setLoginMethod(LoginMethod loginMethod) {
        this.loginMethod = loginMethod;
    }

    @Override
    protected void onStart(Request<?> request) {
        // Overriding onStart cuts off ResponseCallback's chain, so the request-started log line is
        // not written.
        listener.onProgress();
    }

    @Override
    protected void onSuccess(Request<?> request, JsonSignUp signUp) {
        // onSuccess is overridden directly on ResponseCallback, so the default onResponse, with
        // its common error handling, never runs, and errors must be sorted here instead.
        if (signUp.isError()) {
            accountManager.onLoginFailed(loginMethod);
            // Any of the three session errors means the session must be renewed before the sign-in
            // can succeed. Every other error counts as refused, and the user sees a toast.
            if (signUp.isGeneralSessionError() || signUp.isSessionKeyHasExpired() || signUp.isInvalidSessionKey()) {
                listener.onSessionExpired();
            } else {
                listener.onFailed(true);
            }
            return;
        }
        // The session is signed in before the listener hears of success, so the listener finds it
        // already signed in.
        LandavoApplication.getInstance().getUserSession().signIn(signUp, loginMethod, true);
        LandavoApplication.getInstance().getShoppingCart().setItemsCount(signUp.getShoppingCartItemsCount());
        accountManager.onLoginSucceeded(loginMethod, signUp.getAccount().getEmail());
        listener.onSuccess();
    }

    @Override
    protected void onError(Request<?> request, VolleyError error) {
        // Any Volley failure, such as no connection, a timeout or an HTTP error, means the same
        // thing here: try again.
        listener.onRetry();
    }
}
