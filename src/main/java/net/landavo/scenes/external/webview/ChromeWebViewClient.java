/*
 * A WebChromeClient that copies each page title the WebView reports into the hosting activity's
 * support action bar.
 */
package net.landavo.scenes.external.webview;

import android.support.v7.app.ActionBar;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the title of the loaded page in the action bar.
 */
class ChromeWebViewClient extends WebChromeClient {
    /**
     * Held for the client's lifetime so every title can reach the action bar.
     */
    final WebViewActivity activity;

    ChromeWebViewClient(final WebViewActivity act) {
        activity = act;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        ActionBar actionBar = activity.getSupportActionBar();
        // With no action bar set on the activity, the title is dropped.
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }
}
