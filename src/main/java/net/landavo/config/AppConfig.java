package net.landavo.config;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import net.landavo.LandavoApplication;
import net.landavo.rest.callback.ResponseCallback;
import net.landavo.rest.client.RestClient;
import net.landavo.rest.json.JsonHome;
import net.landavo.rest.json.JsonLocales;

/**
 * The data that the main screen of the older generation starts from: the locales (kept in the
 * session), the home content and the categories of the home tabs. The start loads it once per
 * process with prepare.
 */
public class AppConfig {

    /**
     * Hears how prepare ended; the activity that calls prepare is the listener.
     */
    public interface PreparationListener {
        void onPreparationFinished();

        void onLoadFailed();

        void onLoadFailed(String trackMessage);
    }

    /**
     * Hears how a page of categories loaded.
     */
    public interface LoadCallback {
        void onSuccess();

        void onError();

        void onErrorMessage(String errorMsg);
    }

    private static AppConfig instance;

    private final HomeContent homeContent;
    private final CategoryManager categoryManager = new CategoryManager();

    private AppConfig(JsonHome home) {
        homeContent = new HomeContent(home);
    }

    public static AppConfig getInstance() {
        return instance;
    }

    /**
     * True until prepare has loaded the data in this process, so after the system restarted it the
     * main screen goes back to the start.
     */
    public static boolean isRestartRequired() {
        return instance == null;
    }

    /**
     * Loads the locales into the session, then the home content, and tells the activity, which
     * must be a PreparationListener. Without reload, data loaded before is kept.
     */
    public static void prepare(Activity activity, boolean reload) {
        final PreparationListener listener = (PreparationListener) activity;
        if (!reload && instance != null) {
            listener.onPreparationFinished();
            return;
        }
        RestClient.getInstance().getLocales(new ResponseCallback<JsonLocales>() {
            @Override
            protected void onSuccess(Request<?> request, JsonLocales locales) {
                if (locales.isError()) {
                    listener.onLoadFailed(locales.getErrorMessage());
                } else {
                    LandavoApplication.getInstance().getUserSession().setLocales(locales);
                    loadHome(listener);
                }
            }

            @Override
            protected void onError(Request<?> request, VolleyError error) {
                listener.onLoadFailed(String.valueOf(error.getMessage()));
            }
        });
    }

    private static void loadHome(final PreparationListener listener) {
        RestClient.getInstance().getHome(new ResponseCallback<JsonHome>() {
            @Override
            protected void onSuccess(Request<?> request, JsonHome home) {
                if (home.isError()) {
                    listener.onLoadFailed(home.getErrorMessage());
                } else {
                    instance = new AppConfig(home);
                    listener.onPreparationFinished();
                }
            }

            @Override
            protected void onError(Request<?> request, VolleyError error) {
                listener.onLoadFailed(String.valueOf(error.getMessage()));
            }
        });
    }

    public HomeContent getHomeContent() {
        return homeContent;
    }

    public CategoryManager getCategoryManager() {
        return categoryManager;
    }
}
