/*
 * Shows a server page in a WebView with JavaScript on and this object exposed to it as Android.
 * setEmail loads the page. A token the page sends back is stored and the listener is called on the
 * main thread; until then getReCaptcha returns an empty string. A failed load of the page itself
 * posts AppEvent.recaptchaNotExist on the event bus.
 */
package net.landavo.view.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import net.landavo.LandavoApplication;
import net.landavo.events.AppEvent;
import net.landavo.events.EventBus;
import net.landavo.rest.client.ApiConfig;

/**
 * The captcha that the shop asks for after failed logins (error 516): its captcha page for the
 * email in a web view. The page hands the solved token to Android.onToken; the login then sends it
 * along (getReCaptcha). A page that can't be loaded tells the login that there is no captcha.
 */
public class CaptchaView extends FrameLayout {

    public interface CaptchaListener {
        void onTokenReceived();
    }

    /**
     * Public and read each time a token arrives, so it may be set or changed after the page is
     * loaded; while it is null the token is only stored.
     */
    public CaptchaListener listener;

    private final WebView webView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String reCaptcha = "";

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public CaptchaView(Context context) {
        super(context);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "Android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors of images, scripts and other sub-resources are ignored; only the page's
                // own failure counts.
                if (request.isForMainFrame()) {
                    EventBus.getInstance().post(AppEvent.recaptchaNotExist);
                }
            }
        });
        addView(webView);
    }

    public void setEmail(String email) {
        ApiConfig config = LandavoApplication.getInstance().getApiConfig();
        // The email is percent-encoded, so characters such as + and @ reach the server unchanged
        // in the query.
        webView.loadUrl(config.getBaseUrl() + config.getApiPath() + "/captcha?email=" + Uri.encode(email));
    }

    @JavascriptInterface
    public void onToken(final String token) {
        // Methods called from JavaScript run on a WebView background thread, so the field and the
        // listener are touched only through the main looper.
        handler.post(new Runnable() {
            @Override
            public void run() {
                reCaptcha = token;
                if (listener != null) {
                    listener.onTokenReceived();
                }
            }
        });
    }

    public String getReCaptcha() {
        return reCaptcha;
    }

    public WebView getWebView() {
        return webView;
    }
}
