/*
 * Sets up the process-wide application object. The base context is localized before anything else
 * runs. onCreate then stores the static instance, starts crash reporting and the Stetho debug
 * bridge, gives a first launch a new unique id, creates notification channels, empties the cache
 * directory and starts two foreground cleanup services. The rest of the class serves the older
 * screens: a session, preferences and a cart built lazily and kept for the life of the process,
 * many alias getters that return those same objects or the shared REST client, toasts,
 * crash-report user naming, session cookies for the web pages and push-token registration.
 */
package net.landavo;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.webkit.CookieManager;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.facebook.stetho.Stetho;

import io.fabric.sdk.android.Fabric;

import java.io.IOException;
import java.util.Locale;

import net.landavo.api.LandavoApiException;
import net.landavo.locale.LocaleHelper;
import net.landavo.notifications.LandavoNotificationHelper;
import net.landavo.rest.client.ApiConfig;
import net.landavo.rest.client.RestClient;
import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.session.AppState;
import net.landavo.session.Preferences;
import net.landavo.session.ShoppingCart;
import net.landavo.session.UserSession;
import net.landavo.data.session.language.LocaleManager;
import net.landavo.scenes.contact.tickets.details.utils.AttachmentCleanupIntentService;
import net.landavo.scenes.inventory.details.parts.back.utils.GameCodeCleanupIntentService;
import net.landavo.utils.CacheCleaner;

public class LandavoApplication extends Application {

    /**
     * Assigned only in onCreate and never cleared, so getInstance returns null if called before
     * onCreate has run.
     */
    private static LandavoApplication instance;

    /**
     * Built on first use by its getter and then reused for the life of the process; the
     * Preferences object wraps this same session.
     */
    private UserSession userSession;
    private Preferences preferences;
    private ShoppingCart shoppingCart;

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is wrapped before the framework attaches it, so resources looked up
        // through the application follow the locale that LocaleManager picks rather than the
        // system one.
        super.attachBaseContext(LocaleManager.create(base).getLocalizedContext());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LocaleManager.create(this).getLocalizedContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that code run by the later steps can already reach the application
        // through getInstance.
        instance = this;
        // Crash reporting starts before the remaining steps, so a crash in any of them can be
        // reported.
        initCrashlytics();
        Stetho.initializeWithDefaults(this);

        AppState state = new AppState(this);
        // Only on the first launch a fresh unique id is stored; the flag is cleared afterwards, so
        // later launches keep that id.
        if(state.isAppLaunchedFirstTime()) {
            state.withNewUniqueId();
            state.clearFirstLaunchFlag();
        }

        new LandavoNotificationHelper(this).createNotificationChannels();
        // The cache directory is emptied at every process start, before the two cleanup services
        // are started.
        clearCache();
        scheduleAttachmentCleanup();
        scheduleGameCodeCleanup();
    }

    private void scheduleAttachmentCleanup() {
        Intent intent = new Intent(this, AttachmentCleanupIntentService.class);
        // On newer platform levels startForegroundService requires the service to call
        // startForeground soon after it starts; on older ones it acts as a plain startService.
        ContextCompat.startForegroundService(this, intent);
    }

    private void scheduleGameCodeCleanup() {
        Intent intent = new Intent(this, GameCodeCleanupIntentService.class);
        ContextCompat.startForegroundService(this, intent);
    }

    private void clearCache() {
        new CacheCleaner().clear(getCacheDir());
    }

    private void initCrashlytics(){
        Crashlytics.Builder crashlyticsBuilder = new Crashlytics.Builder();
        CrashlyticsCore.Builder coreBuilder = new CrashlyticsCore.Builder();
        // Passing false keeps crash reporting switched on in every build.
        coreBuilder.disabled(false);
        crashlyticsBuilder.core(coreBuilder.build());
        Fabric.with(this, crashlyticsBuilder.build());
    }

    /**
     * The running application, for the older screens' app state; set in onCreate.
     */
    public static LandavoApplication getInstance() {
        return instance;
    }

    /**
     * The older screens' session; it is also their preferences' source, user, ticket counts,
     * search state and configuration under the other names below.
     */
    public UserSession getUserSession() {
        if (userSession == null) {
            userSession = new UserSession(this);
        }
        return userSession;
    }

    /**
     * This getter and the five below it all return the same lazily built UserSession, never a
     * separate object.
     */
    public UserSession getSession() {
        return getUserSession();
    }

    public UserSession getSessionManager() {
        return getUserSession();
    }

    public UserSession getUserManager() {
        return getUserSession();
    }

    public UserSession getSearchSession() {
        return getUserSession();
    }

    public UserSession getTicketStats() {
        return getUserSession();
    }

    public UserSession getConfigManager() {
        return getUserSession();
    }

    public Preferences getPreferences() {
        if (preferences == null) {
            // Preferences is built over the session, so the first call here also creates the
            // session if it does not exist yet.
            preferences = new Preferences(getUserSession());
        }
        return preferences;
    }

    public Preferences getSettings() {
        return getPreferences();
    }

    public ShoppingCart getShoppingCart() {
        if (shoppingCart == null) {
            // The cart is held only in memory, starts empty and lasts as long as the process.
            shoppingCart = new ShoppingCart();
        }
        return shoppingCart;
    }

    public ShoppingCart getCart() {
        return getShoppingCart();
    }

    public void showMessage(String message) {
        // showMessage uses the long toast duration and showToast the short one.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Names the signed-in user in the crash reports.
     */
    public void updateUserInfo(String userIdentifier, String userDetails) {
        Crashlytics.setUserIdentifier(userIdentifier);
        Crashlytics.setUserName(userDetails);
    }

    /**
     * Hands the new session to the shop's web pages as cookies, so that a page opened from the app
     * is signed in too.
     */
    public void updateTokens(String primaryToken, String secondaryToken) {
        // The cookie URL is https followed by the host in the web_host string resource; the Secure
        // attribute limits both cookies to HTTPS requests.
        String webHost = "https://" + getString(R.string.web_host);
        CookieManager.getInstance().setCookie(webHost, "session_key=" + primaryToken + "; Secure");
        CookieManager.getInstance().setCookie(webHost, "session_token=" + secondaryToken + "; Secure");
    }

    public void setLocale(Locale locale) {
        LocaleHelper.apply(this, locale);
    }

    /**
     * The face of emphasised texts; the app ships no font files, so it is the system's bold face.
     */
    public static Typeface getTypeface() {
        return Typeface.DEFAULT_BOLD;
    }

    public static Typeface getDefaultTypeface() {
        return Typeface.DEFAULT;
    }

    /**
     * The older screens' client of the shop's API, under each name that they call it by.
     */
    public RestClient getRestClient() {
        // Every alias below returns this same shared instance from RestClient.getInstance; none of
        // them builds a client of its own.
        return RestClient.getInstance();
    }

    public RestClient getApiClient() {
        return getRestClient();
    }

    public RestClient getApi() {
        return getRestClient();
    }

    public RestClient getRestService() {
        return getRestClient();
    }

    public RestClient getApiService() {
        return getRestClient();
    }

    public RestClient getCheckoutService() {
        return getRestClient();
    }

    public ApiConfig getApiConfig() {
        // Unlike the getters above, this one builds a new ApiConfig on every call.
        return new ApiConfig(this);
    }

    /**
     * Registers the device's push token with the shop in place of the old one; waits for the
     * reply, so it runs off the main thread.
     */
    public void registerPushToken(String token, String oldToken) throws LandavoApiException {
        JsonBaseLandavo reply;
        try {
            // A network failure arrives as IOException and is rethrown wrapped in
            // LandavoApiException, so callers handle a single exception type.
            reply = getRestClient().registerPushToken(token, oldToken);
        } catch (IOException e) {
            throw new LandavoApiException(e);
        }
        // A reply that did arrive but carries an error flag also becomes a LandavoApiException,
        // holding the server's message.
        if (reply.isError()) {
            throw new LandavoApiException(reply.getErrorMessage());
        }
        // The token is stored in the session only after a successful reply, so a failed call
        // leaves the stored token as it was.
        getUserSession().setRegisteredPushToken(token);
    }
}
