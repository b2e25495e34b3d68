/*
 * Runs the app's startup sequence, with each step starting the next from its callback. The
 * activity loads a session from the REST service and checks the app version with StartupChecker.
 * It then copies the session configuration into the shared UserSession, loads the session
 * configuration and, if needed, switches to a supported currency. Next it tries to log in again
 * with the last login method and asks AppConfig to prepare data. When preparation finishes it
 * opens MainViewActivity and finishes. Progress moves through 20, 40, 50, 70, 80, 90 and 100.
 * Server errors show an error panel with a retry button, and a wrong API version offers a store
 * update instead.
 */
package net.landavo.view.startup;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.linkedin.platform.LISessionManager;
import com.localytics.android.Localytics;

import java.util.Locale;

import net.landavo.LandavoApplication;
import net.landavo.R;
import net.landavo.account.AccountManager;
import net.landavo.account.AccountManagerImpl;
import net.landavo.config.AppConfig;
import net.landavo.gcm.RegistrationIntentService;
import net.landavo.google.GoogleLogin;
import net.landavo.google.GoogleLoginCallback;
import net.landavo.google.GoogleLoginImpl;
import net.landavo.logging.ErrorLogger;
import net.landavo.login.AutoLoginTask;
import net.landavo.social.SocialProvider;
import net.landavo.login.callback.AutoLoginCallbacks;
import net.landavo.network.RequestQueueHelper;
import net.landavo.rest.callback.JsonCallback;
import net.landavo.rest.callback.ResponseCallback;
import net.landavo.rest.json.JsonChangeCurrency;
import net.landavo.rest.json.JsonSessionConfiguration;
import net.landavo.rest.json.JsonSessionLite;
import net.landavo.rest.json.JsonSignUp;
import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.session.AccountType.LoginMethod;
import net.landavo.session.UserSession;
import net.landavo.view.BaseActivity;
import net.landavo.view.main.MainViewActivity;
import net.landavo.view.startup.checker.StartupChecker;
import net.landavo.view.startup.progress.ProgressIndicator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Startup activity. It loads the session and its configuration, tries to log the user in,
 * prepares the app data and starts the main activity.
 */
public class StartupActivity extends BaseActivity implements AppConfig.PreparationListener {

    private static final Logger log = LoggerFactory.getLogger(StartupActivity.class);
    private ErrorLogger errorReporter;
    /**
     * Shared session object from the application; every step of the chain reads from and writes to
     * it.
     */
    private UserSession settings;
    private final StartupActivity thisActivity = this;
    private AccountManager accountManager;
    private GoogleLogin playServicesHelper;
    private AutoLoginHelper autoLoginHelper;
    /**
     * Number of reloads caused by onLoadFailed; the error panel appears once it reaches 3, and the
     * retry button resets it to 0.
     */
    private int retryCount;
    /**
     * Details shown when the error message is tapped, taken from an error response's code and
     * message or from a preparation failure's track message.
     */
    private String lastErrorDetails;

    @BindView(R.id.startup_error_layout)
    LinearLayout errorLayout;

    @BindView(R.id.startup_error_message)
    TextView message;

    @BindView(R.id.startup_error_action_button)
    TextView errorActionButton;

    @BindView(R.id.startup_loadedPercent)
    TextView loadedPercent;

    @BindView(R.id.startup_loadingJoke)
    TextView loadingJoke;

    @BindView(R.id.startup_loader)
    ImageView loader;

    private ProgressIndicator loadingProgress;

    /**
     * Not calling super means the view hierarchy state is not saved either, so a recreated
     * activity rebuilds everything through loadSession in onStart.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // intentionally does not save any state
    }

    /**
     * A new intent restarts startup instead of reusing this run: it is relaunched with
     * FLAG_ACTIVITY_CLEAR_TOP and this instance finishes, so the new intent's extras and action
     * are the ones startMainActivity forwards.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        log.trace("onNewIntent");
        Localytics.onNewIntent(this, intent);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        log.trace("onCreate()");
        super.onCreate(savedInstanceState);

        errorReporter = new ErrorLogger();
        setContentView(R.layout.startup_view);
        // Binding has to follow setContentView, because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        // Settings
        settings = LandavoApplication.getInstance().getUserSession();
        settings.init();

        // Account manager
        accountManager = new AccountManagerImpl(StartupActivity.this);

        // Login helper
        autoLoginHelper = new AutoLoginHelper(StartupActivity.this, createAutoLoginListener(), accountManager);
        // This listener has a different type from the one passed to the constructor; its
        // onCompleted moves the chain on to data preparation.
        autoLoginHelper.setListener(new AutoLoginHelper.Listener() {
            @Override
            public void onCompleted() {
                prepareDataForApp();
            }
        });
        // Error retry count
        retryCount = 0;

        // Play services helper
        final GoogleLoginCallback fallbackCallback = new GoogleLoginCallback() {
            @Override
            public void onFallback() {
                settings.setLoginMethod(LoginMethod.none);
                prepareDataForApp();
            }
        };
        playServicesHelper = new GoogleLoginImpl(thisActivity, createSignUpListener(), fallbackCallback);

        // Push registration runs only when the Google helper reports itself available; otherwise
        // the unavailability is only reported.
        if (playServicesHelper.isAvailable()) {
            startService(new Intent(thisActivity, RegistrationIntentService.class));
            Localytics.registerPush("YOUR_GCM_SENDER_ID");
        } else {
            errorReporter.report("Play services unavailable");
        }

        // Created last because loadSession, started from onStart after onCreate, calls show and
        // setProgress on it.
        loadingProgress = new ProgressIndicator(loadedPercent, loadingJoke);
    }

    /**
     * Runs every time the activity becomes visible, so coming back from the background restarts
     * the whole chain from the session request.
     */
    @Override
    protected void onStart() {
        log.trace("onStart");
        super.onStart();
        loadSession();
    }

    /**
     * Cancels pending startup requests and pauses Google sign-in while hidden; onStart starts over
     * anyway.
     */
    @Override
    protected void onStop() {
        log.trace("onStop");
        super.onStop();
        clearCachedData();
        if (loadingProgress != null) {
            loadingProgress.hide();
        }
        if (playServicesHelper != null) {
            playServicesHelper.pause();
        }
    }

    /**
     * Swaps the generic error text for the stored details, but only when some were recorded and
     * they are not empty.
     */
    @OnClick(R.id.startup_error_message)
    public void onStartupMessageClicked(){
        if(lastErrorDetails != null && lastErrorDetails.length() > 0) {
            message.setText(lastErrorDetails);
        }
    }

    @Override
    protected void onDestroy() {
        log.trace("onDestroy");
        if (playServicesHelper != null) {
            playServicesHelper.destroy();
        }
        super.onDestroy();
        clearCachedData();
    }

    /**
     * Cancels only requests with these four tags; requests with any other tag keep running.
     */
    private void clearCachedData() {
        RequestQueueHelper.cancelAll("session", "home", "locales", "signin");
    }

    /**
     * Relays every result to the LinkedIn session manager, but to the Google helper only when it
     * claims the request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        log.trace("onActivityResult");
        LISessionManager.getInstance(getApplicationContext()).onActivityResult(this, requestCode, resultCode, data);
        if (playServicesHelper.handlesRequest(requestCode)) {
            playServicesHelper.handleResult(resultCode);
        }
    }

    /**
     * Returns true without inflating anything, so the menu stays empty.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Picks the login path from the stored method. A null or none method goes straight to data
     * preparation. GooglePlus needs its provider enabled and then the accounts permission, and
     * otherwise the stored method is cleared. Any other method goes through AutoLoginTask with the
     * stored email and password.
     */
    private void tryLogin() {
        log.trace("tryLogin, login service: {}", settings.getLoginMethod());
        log.error("try login");
        final LoginMethod lastLoginMethod = settings.getLoginMethod();
        loadingProgress.setProgress(50);
        log.error("Log in service" + lastLoginMethod);
        if (lastLoginMethod == null) {
            prepareDataForApp();
        } else {
            switch (settings.getLoginMethod()) {
                case GooglePlus:
                    if (AutoLoginTask.isProviderEnabled(SocialProvider.GOOGLE_PLUS)) {
                        requestAccountsPermission();
                    } else {
                        // clear last login method
                        settings.setLoginMethod(LoginMethod.none);
                        prepareDataForApp();
                    }
                    break;
                case none:
                    log.error("prepare data " + lastLoginMethod);
                    prepareDataForApp();
                    break;
                default:
                    new AutoLoginTask(StartupActivity.this, settings.getLoginMethod(), accountManager).setCallback(autoLoginHelper.getCallback())
                            .setEmail(settings.getEmail()).setPassword(settings.getPassword()).setListener(createAutoLoginListener());
                    break;
            }
        }
    }

    /**
     * Asks for GET_ACCOUNTS before Google sign-in. On grant, the login result comes back through
     * createSignUpListener or the fallback callback. On denial, the app continues without a login
     * and clears the stored method so the next launch does not ask again.
     */
    private void requestAccountsPermission() {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[] { Manifest.permission.GET_ACCOUNTS }, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                // permission granted
                playServicesHelper.startLogin();
            }

            @Override
            public void onDenied(String message) {
                // permission denied
                log.error("no permission " + message);
                settings.setLoginMethod(LoginMethod.none);
                prepareDataForApp();
                errorReporter.report("no permission " + message);
            }
        });
    }

    /**
     * Failure and success both lead to data preparation; failure also clears the stored method. A
     * retry goes back through the helper, and an expired session restarts from loadSession.
     */
    private AutoLoginCallbacks.Listener createAutoLoginListener() {
        return new AutoLoginCallbacks.Listener() {

            @Override
            public void onFailed(boolean showToast) {
                if (showToast) {
                    Toast.makeText(thisActivity, "Autologin sadly failed", Toast.LENGTH_SHORT).show();
                }
                settings.setLoginMethod(LoginMethod.none);
                prepareDataForApp();
            }

            @Override
            public void onProgress() {
                loadingProgress.setProgress(70);
            }

            @Override
            public void onSuccess() {
                prepareDataForApp();
            }

            @Override
            public void onRetry() {
                autoLoginHelper.retryAutoLogin();
            }

            @Override
            public void onSessionExpired() {
                loadSession();
            }
        };
    }

    /**
     * First step of the chain. The loader animation and progress indicator start when the request
     * starts, and all later steps run only from this request's success path.
     */
    private void loadSession() {
        log.trace("getSession");
        LandavoApplication.getInstance().getRestService().getSession(new ResponseCallback<JsonSessionLite>() {
            @Override
            protected void onStart(Request request) {
                loader.startAnimation(AnimationUtils.loadAnimation(thisActivity, R.anim.loader));
                loadingProgress.show();
            }

            @Override
            protected void onFinish(Request request) {

            }
            
            @Override
            protected void onSuccess(Request request, final JsonSessionLite session) {
                // A wrong API version is checked first and ends the chain, so the update prompt
                // wins over the generic error.
                if(session.isError() && session.isApiVersionWrong()) {
                    showApiVersionError(session);
                    return;
                }
                // An invalid or unsupported language error is not fatal; the response is then
                // handled like a success.
                if (session.isError() && !session.isInvalidOrUnsupportedLanguage()) {
                    showError(getString(R.string.an_error_occurred_while_communicating_with_the_server), session);
                } else {

                    settings.setAppVersion(session.getAppVersion());
                    loadingProgress.setProgress(20);
                    // The rest of the session setup waits for StartupChecker's onCompleted; if
                    // that never fires, startup stops here.
                    new StartupChecker(thisActivity, session.getAppVersion()).setListener(new StartupChecker.Listener() {

                        @Override
                        public void onCompleted() {
                            // Set new application locale
                            LandavoApplication.getInstance().setLocale(new Locale(session.getConfiguration().getLanguage().getLanguageCode()));

                            settings.setSessionKey(session.getSessionKey());
                            settings.setSessionToken(session.getSessionKey());

                            settings.setConfiguration(session.getConfiguration());
                            // Tax region code, falling back to the region display name
                            if (session.getConfiguration().getTax_region().getRegionCode() != null) {
                                settings.setTaxRegionCode(session.getConfiguration().getTax_region().getRegionCode());
                            } else {
                                settings.setTaxRegionCode(session.getConfiguration().getTax_region().getRegionDisplay());
                            }
                            settings.setTaxRegionDisplay(session.getConfiguration().getTax_region().getRegionDisplay());
                            settings.setTaxRegionUrl(session.getConfiguration().getTax_region().getRegionUrl());
                            // This currency is the one loadSessionConfiguration later checks
                            // against the list the server offers.
                            settings.setCurrency(session.getConfiguration().getCurrency());
                            // Set Varnish instance
                            settings.setVarnishString(session.getConfiguration().getVarnishString());
                            // Shopping cart items count
                            LandavoApplication.getInstance().getShoppingCart().setItemsCount(session.getConfiguration().getShoppingcartItemsCount());

                            // Session expiration date from session response
                            settings.setExpiration(session.getExpiration());

                            // Loads the second configuration only after every session field is
                            // stored, because its currency check reads the currency set above.
                            loadSessionConfiguration();
                        }
                    }).start();

                }
            }

            // A transport failure shows the generic error without details, so any earlier
            // lastErrorDetails stays in place.
            @Override
            protected void onError(Request request, VolleyError error) {
                errorReporter.report(error.getMessage());
                showError(getString(R.string.an_error_occurred_while_communicating_with_the_server), null);
            }
        });
    }

    /**
     * Second step: stores the available login methods and makes sure the current currency is one
     * the server offers, then calls tryLogin.
     */
    private void loadSessionConfiguration() {
        log.trace("getNewSessionLiteConfiguration");
        LandavoApplication.getInstance().getRestService().getSessionConfiguration(new ResponseCallback<JsonSessionConfiguration>() {
            @Override
            protected void onStart(Request request) {
                // Progress 40 marks this request starting; tryLogin moves it to 50.
                loadingProgress.setProgress(40);
            }

            @Override
            protected void onFinish(Request request) {

            }
            
            @Override
            protected void onSuccess(Request request, final JsonSessionConfiguration response) {
                if(response.isError() && response.isApiVersionWrong()) {
                    showApiVersionError(response);
                    return;
                }
                if (response.isError() && !response.isInvalidOrUnsupportedLanguage()) {
                    showError(getString(R.string.an_error_occurred_while_communicating_with_the_server), response);
                } else {
                    settings.setAvailableLoginMethods(response.getAvailableLoginMethods());

                    // If the stored currency is not offered, EUR is picked when available,
                    // otherwise the first key in the map's iteration order. The server is asked to
                    // switch, and the currency it returns is stored.
                    if (!response.getCurrencies().containsKey(settings.getCurrency())) {
                        // set primary currency
                        final String defaultCurrency = response.getCurrencies().containsKey("EUR") ? "EUR" : response.getCurrencies().entrySet()
                                .iterator().next().getKey();

                        // Only onSuccess is overridden here, so tryLogin runs only after the
                        // server confirms the currency change.
                        LandavoApplication.getInstance().getRestService()
                                .changeCurrency(defaultCurrency, new JsonCallback<JsonChangeCurrency>() {
                                    @Override
                                    protected void onSuccess(Request request, JsonChangeCurrency currencyResponse) {
                                        // change currency success
                                        settings.setCurrency(currencyResponse.getCurrency());
                                        settings.setTaxesRates(response.getTaxesRates());
                                        settings.setCurrencies(response.getCurrencies());
                                        settings.setC2cLabel(response.isC2cLabel());
                                        tryLogin();
                                    }
                                });
                    } else {
                        // Same three settings as in the currency branch, stored right away because
                        // no change request is needed.
                        settings.setTaxesRates(response.getTaxesRates());
                        settings.setCurrencies(response.getCurrencies());
                        settings.setC2cLabel(response.isC2cLabel());
                        tryLogin();
                    }

                    // Runs as soon as this response is handled, so it is stored before the
                    // currency change response arrives.
                    settings.setCsgo(response.getCsgo());
                }
            }

            @Override
            protected void onError(Request request, VolleyError error) {
                errorReporter.report(error.getMessage());
                showError(getString(R.string.an_error_occurred_while_communicating_with_the_server), null);
            }
        });
    }

    /**
     * Every login path ends here. This activity is the AppConfig.PreparationListener, and its
     * onPreparationFinished and onLoadFailed callbacks continue or retry the chain.
     */
    private void prepareDataForApp() {
        log.trace("prepareDataForApp");
        this.loadingProgress.setProgress(80);
        // prepare data in AppConfig
        AppConfig.prepare(thisActivity, true);
    }

    /**
     * Forwards this intent's extras and action to the main view so the data that launched startup
     * reaches it. It finishes and cancels requests even when the main view is not started.
     */
    private void startMainActivity() {
        log.trace("startMainActivity");
        loadingProgress.setProgress(100);
        if (thisActivity == null || getIntent() == null) {
            errorReporter.report("thisActivity or getIntent() was null while starting MainViewActivity");
        } else {
            Intent startMainView = new Intent(this, MainViewActivity.class);
            Intent thisActivityIntent = getIntent();
            if (thisActivityIntent.getExtras() != null) {
                startMainView.putExtras(thisActivityIntent.getExtras());
            }
            if (thisActivityIntent.getAction() != null) {
                startMainView.setAction(thisActivityIntent.getAction());
            }
            thisActivity.startActivity(startMainView);
        }
        clearCachedData();
        finish();
    }

    /**
     * Moves progress to 90, calls clear on the session object, logs its debug dumps and then opens
     * the main view.
     */
    @Override
    public void onPreparationFinished() {
        loadingProgress.setProgress(90);
        settings.clear();
        log.debug(settings.getDebugSession());
        log.debug(settings.getDebugAccount());
        startMainActivity();
    }

    /**
     * Stops the loader, shows the message and swaps the progress indicator for the error panel.
     * With an error response, details become code, newline, message; for example code E1 with
     * message Bad gives "E1\nBad". Retry resets the count and restarts from loadSession.
     */
    private void showError(String msg, JsonBaseLandavo errorResp) {
        if (loader != null && loader.getAnimation() != null) {
            loader.getAnimation().cancel();
        }
        message.setText(msg);
        if (errorResp != null) {
            lastErrorDetails = errorResp.getErrorCode() + "\n" + errorResp.getErrorMessage();
        }
        errorLayout.setVisibility(View.VISIBLE);
        loadingProgress.hide();
        errorActionButton.setText(getString(R.string.retry));
        errorActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                errorLayout.setVisibility(View.GONE);
                retryCount = 0;
                loadSession();
            }
        });
    }

    /**
     * Shows the server's own error message and turns the action button into a store link built
     * from LandavoApplication's package name.
     */
    private void showApiVersionError(JsonBaseLandavo errorResp) {
        if (loader != null && loader.getAnimation() != null) {
            loader.getAnimation().cancel();
        }
        message.setText(errorResp.getErrorMessage());
        errorLayout.setVisibility(View.VISIBLE);
        loadingProgress.hide();
        errorActionButton.setText(getString(R.string.download_new_version_from_google_play));

        final Activity activity = this;

        errorActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String uri = "market://details?id=" + LandavoApplication.class.getPackage().getName();
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    // The store intent starts only when some activity can handle it, but the
                    // activity finishes either way.
                    if(getPackageManager().queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY).size() > 0){
                        startActivity(i);
                    }
                    finish();
                } catch (Throwable e) {
                    log.error("showApiError() Google Play is not available on this device!");
                    errorReporter.report("showApiError() Google Play is not available on this device!");
                    Toast.makeText(activity, getString(R.string.google_play_is_not_available), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Retries the whole chain from the session request. Starting from 0, the first three failures
     * raise the count to 1, 2 and 3 and reload; the fourth sees 3 and shows the error panel.
     */
    @Override
    public void onLoadFailed() {
        log.trace("onError");
        if (retryCount == 3) {
            showError(getString(R.string.an_error_occurred_while_communicating_with_the_server), null);
        } else {
            retryCount++;
            clearCachedData();
            if (loadingProgress != null) {
                loadingProgress.hide();
            }
            loadSession();
        }
    }

    /**
     * Records the message as tappable details and reports it before using the same retry logic.
     */
    @Override
    public void onLoadFailed(String trackMessage) {
        log.trace("onError('{}')", trackMessage);
        errorReporter.report(trackMessage);
        this.lastErrorDetails = trackMessage;
        onLoadFailed();
    }

    /**
     * Handles the server reply to Google sign-in. An error reply clears the stored method and
     * continues without a login. A success stores the account, session key, Google link and C2C
     * flag, records GooglePlus as the method for later launches and updates the cart count before
     * continuing.
     */
    private ResponseCallback<JsonSignUp> createSignUpListener() {
        return new ResponseCallback<JsonSignUp>() {

            @Override
            protected void onSuccess(Request request, JsonSignUp response) {
                if (response.isError()) {
                    settings.setLoginMethod(LoginMethod.none);
                    prepareDataForApp();

                } else {
                    // sign in
                    settings.setAccount(response.getAccount());
                    settings.setGoogleLinked(true);
                    settings.setSessionKey(response.getSessionKey());
                    settings.setSessionToken(response.getSessionKey());
                    // Set current provider
                    settings.setLoginMethod(LoginMethod.GooglePlus);
                    settings.setC2cEnabled(response.isC2CEnabled());

                    // Shopping cart items count
                    LandavoApplication.getInstance().getShoppingCart().setItemsCount(response.getShoppingCartItemsCount());

                    prepareDataForApp();
                }
            }

            @Override
            protected void onStart(Request request) {
                loadingProgress.setProgress(70);
            }

            @Override
            protected void onError(Request request, VolleyError error) {
                // A transport error goes into the same retry loop as a failed preparation.
                onLoadFailed(error.getMessage());
                errorReporter.report(error.getMessage());
            }

            @Override
            protected void onFinish(Request request) {

            }
        };
    }

    /**
     * Pending startup requests are cancelled first; the default back handling runs only when the
     * login helper does not consume the press.
     */
    @Override
    public void onBackPressed() {
        log.debug("onBackPressed(): clear Volley queue");
        clearCachedData();

        if (!autoLoginHelper.consumeBackPress()) {
            super.onBackPressed();
        }
    }

    /**
     * Hands results to PermissionsManager, which calls onGranted or onDenied in
     * requestAccountsPermission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

}
