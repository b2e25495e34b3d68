/*
 * Runs the token exchange for a login code on the IntentService worker thread, then broadcasts the
 * result inside the app. onHandleIntent starts the request through KidAuth with this service as
 * listener, then blocks on a semaphore that starts with no permits. onUserLoaded or onError
 * broadcasts a LOGIN or ERROR intent for LoginReceiver and releases one permit. That lets the
 * worker return and the next queued intent run.
 */
package net.landavo.scenes.authorization;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import java.util.concurrent.Semaphore;

import net.landavo.commonnetwork.models.kid.KidUserModel;
import net.landavo.kid.KidAuth;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;
import net.landavo.scenes.main.LoginReceiver;

public class AuthorizeService extends IntentService implements KidAuth.KidLoginListener {
    public static final String ACTION_AUTHORIZE = "net.landavo.scenes.authorization.action.AUTHORIZE";
    public static final String EXTRA_CODE = "net.landavo.scenes.authorization.extra.CODE";
    public static final String EXTRA_REDIRECT_ACTION = "net.landavo.scenes.authorization.extra.REDIRECT_ACTION";
    private static final String TAG = "AuthorizeService";

    private ResourceStrings accountStorage;
    private AppState networkClient;
    /**
     * Fair lock with no permit, so the worker waits until a login callback releases it.
     */
    private Semaphore authorizationLock = new Semaphore(0, true);

    public AuthorizeService() {
        super("AuthorizeService");
    }

    private void authorize(String code, String redirectAction) {
        // This service is passed as the listener that receives onUserLoaded or onError.
        KidAuth.requestToken(code, accountStorage, networkClient, this, redirectAction);
    }

    private void runAuthorization(String code, String redirectAction) {
        authorize(code, redirectAction);
    }

    @Override
    public void onUserLoaded(KidUserModel user) {
        if (user == null) return;

        Log.d(TAG, user.getEmail());

        // LocalBroadcastManager delivers the intent only to receivers registered inside this app's
        // process.
        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(LoginReceiver.createResultIntent(LoginReceiver.ResultType.LOGIN, user));

        // Each callback releases exactly one permit, which matches the single acquire in
        // onHandleIntent.
        authorizationLock.release();
    }

    @Override
    public void onError(String error) {
        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(LoginReceiver.createResultIntent(LoginReceiver.ResultType.ERROR, error));

        authorizationLock.release();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Created here rather than in the constructor because the service's Context can only be
        // used from onCreate onward.
        accountStorage = new ResourceStrings(this);
        networkClient = new AppState(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d(TAG, "Service stopped");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent, or any action other than ACTION_AUTHORIZE, is ignored.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_AUTHORIZE.equals(action)) {
                final String code = intent.getStringExtra(EXTRA_CODE);
                final String redirectAction = intent.getStringExtra(EXTRA_REDIRECT_ACTION);
                runAuthorization(code, redirectAction);

                // The login callbacks release this lock
                try {
                    // Blocking here stops IntentService from stopping itself or starting the next
                    // intent until a callback arrives. If a callback has already fired, its permit
                    // is waiting and acquire returns at once.
                    authorizationLock.acquire();
                } catch (InterruptedException e) {
                    // On interrupt the stack trace is printed, and the method logs and returns
                    // without waiting any longer.
                    e.printStackTrace();
                }

                Log.d(TAG, "Authorization handled");
            }
        }
    }
}
