/*
 * Wraps the caller's login listener so it can track whether a sign-in is in flight, and counts
 * retries against MAX_RETRIES. The wrapped AutoLoginCallbacks sets running on progress and clears
 * it on every outcome before forwarding. consumeBackPress reads that flag to decide whether a back
 * press cancels. Both retryAutoLogin and consumeBackPress call the completion listener, so
 * setListener must come before either.
 */
package net.landavo.view.startup;

import android.app.Activity;

import net.landavo.LandavoApplication;
import net.landavo.account.AccountManager;
import net.landavo.login.AutoLoginTask;
import net.landavo.login.callback.AutoLoginCallbacks;
import net.landavo.network.RequestQueueHelper;
import net.landavo.session.UserSession;

/**
 * The start's automatic sign-in with the stored sign-in. It holds the callbacks that the sign-in
 * sends its reply to, tries again when the server could not be reached (up to three times), and
 * gives up on a back press while the sign-in runs; giving up lets the start go on without it.
 */
public class AutoLoginHelper {

    /**
     * With the counter starting at zero, calls one to three each build a new task, and the fourth
     * reports completion.
     */
    private static final int MAX_RETRIES = 3;

    public interface Listener {
        /**
         * The start goes on without the sign-in.
         */
        void onCompleted();
    }

    private final Activity activity;
    private final AccountManager accountManager;
    private final AutoLoginCallbacks.Listener loginListener;
    private final AutoLoginCallbacks callback;
    private Listener listener;
    /**
     * True only between an onProgress and the next outcome; read by consumeBackPress.
     */
    private boolean running;
    private int retries;

    public AutoLoginHelper(Activity activity, final AutoLoginCallbacks.Listener loginListener, AccountManager accountManager) {
        this.activity = activity;
        this.accountManager = accountManager;
        this.loginListener = loginListener;
        // Each outcome clears running before passing through, so a back press after a result is
        // not swallowed.
        this.callback = new AutoLoginCallbacks(new AutoLoginCallbacks.Listener() {
            @Override
            public void onFailed(boolean showToast) {
                running = false;
                loginListener.onFailed(showToast);
            }

            @Override
            public void onProgress() {
                running = true;
                loginListener.onProgress();
            }

            @Override
            public void onSuccess() {
                running = false;
                loginListener.onSuccess();
            }

            @Override
            public void onRetry() {
                running = false;
                loginListener.onRetry();
            }

            @Override
            public void onSessionExpired() {
                running = false;
                loginListener.onSessionExpired();
            }
        }, accountManager);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public AutoLoginCallbacks getCallback() {
        return callback;
    }

    /**
     * Sends the stored sign-in again; after the last try the start goes on without it.
     */
    public void retryAutoLogin() {
        // Checked before incrementing, so the counter never passes MAX_RETRIES.
        if (retries == MAX_RETRIES) {
            listener.onCompleted();
            return;
        }
        retries++;
        UserSession session = LandavoApplication.getInstance().getUserSession();
        // The task takes the login method, email and password stored in the session and reports to
        // the same wrapped callback, so running keeps being tracked.
        new AutoLoginTask(activity, session.getLoginMethod(), accountManager).setCallback(callback)
                .setEmail(session.getEmail()).setPassword(session.getPassword()).setListener(loginListener);
    }

    /**
     * A back press during the sign-in cancels it, and the start goes on without it.
     */
    public boolean consumeBackPress() {
        // Returning false leaves the back press to the activity's normal handling.
        if (!running) {
            return false;
        }
        running = false;
        // Requests under the signin tag are cancelled before the start is told to go on.
        RequestQueueHelper.cancelAll("signin");
        listener.onCompleted();
        return true;
    }
}
