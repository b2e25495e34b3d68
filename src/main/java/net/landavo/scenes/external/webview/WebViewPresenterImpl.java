/*
 * Keeps the cookies to send and the address to open, both taken from the launch extras. On reload
 * it clears the system cookie store, writes its own cookies for that address, and then tells the
 * view to load it.
 */
package net.landavo.scenes.external.webview;

import android.os.Bundle;
import android.webkit.CookieManager;

import java.util.HashMap;
import java.util.Map;

public class WebViewPresenterImpl implements WebViewPresenter {

    private WebViewView view;
    private CookieManager cookieManager;
    private final Map<String, String> cookies;
    private String apiHost;

    public WebViewPresenterImpl() {
        cookieManager = CookieManager.getInstance();
        cookies = new HashMap<>();
    }

    public void clearCookiesAndLoad(final String url) {
        // Removal is asynchronous. The cookies are set and the page loaded only in the callback,
        // so the clearing cannot wipe the fresh cookies.
        cookieManager.removeAllCookies(value -> {
            setCookies(url);
            view.loadUrl(url);
        });
    }

    public void putCookie(String cookieName, String cookieValue) {
        // Missing values are skipped, names and values are trimmed, and a repeated name replaces
        // the earlier value.
        if (cookieValue == null) {
            return;
        }
        cookies.put(cookieName.trim(), cookieValue.trim());
    }

    @Override
    public void showData(WebViewView view) {
        this.view = view;
    }

    @Override
    public void setAcceptCookies(boolean accept) {
        cookieManager.setAcceptCookie(accept);
    }

    String formatCookie(String cookieName, String cookieValue) {
        return cookieName + "=" + cookieValue;
    }

    void setCookies(String url) {
        cookieManager.setAcceptCookie(true);
        // Each entry becomes a name=value string set for the given address. For example, " a " and
        // " x " are stored trimmed and become a=x.
        for (Map.Entry<String, String> cookie : this.cookies.entrySet()) {
            cookieManager.setCookie(url, formatCookie(cookie.getKey(), cookie.getValue()));
        }
    }

    @Override
    public void readArguments(Bundle args) {
        if (args == null) {
            return;
        }
        apiHost = args.getString("apiHostArgument");
        putCookie("currency", args.getString("currencyCookie"));
        putCookie("kidSession", args.getString("kidSessionCookie"));
        putCookie("mobile_info_cookie", "1");
    }

    @Override
    public void reload() {
        clearCookiesAndLoad(apiHost);
    }
}
