/*
 * Drives the web screen from page events. Network links load in place, while any other scheme goes
 * to DeepLinkActivity and closes the screen. Page start and page finish swap the loader and the
 * web view. It writes into WebViewActivity's shared fields: it marks payment success and schedules
 * the delayed close on the activity's handler.
 */
package net.landavo.scenes.external.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.landavo.scenes.deeplink.DeepLinkActivity;

class PageWebViewClient extends WebViewClient {
    final WebViewActivity activity;

    PageWebViewClient(final WebViewActivity act) {
        activity = act;
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        // HTTP auth requests are ignored
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Cookies are switched on for every navigation, network or not, before the branch below.
        activity.presenter.setAcceptCookies(true);
        if (URLUtil.isNetworkUrl(url)) {
            // The default returns false, which lets the web view load http and https addresses
            // itself.
            return super.shouldOverrideUrlLoading(view, url);
        } else {
            // Non-network links are handed over to the deep link screen
            Uri uri = Uri.parse(url);
            // For example, a mailto: link is parsed into a Uri and passed as the intent data. The
            // screen then closes and reports the payment flag as it stands.
            Intent handlerIntent = new Intent(activity, DeepLinkActivity.class);
            handlerIntent.setData(uri);
            activity.startActivity(handlerIntent);
            activity.finishWithResult();
            return true;
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // This is a plain substring match, so the marker counts anywhere in the address. Once it
        // matches, closeRunnable ends the screen 10000 ms later with the success flag set.
        if (url.contains("checkout/onepage/success/")) {
            activity.paymentSucceeded = true;
            activity.handler.postDelayed(activity.closeRunnable, 10000);
        }
        // Shows the page and stops and hides the loader. onPageStarted does the reverse, so the
        // loader appears for each navigation.
        activity.runOnUiThread(() -> {
                    activity.webView.setVisibility(View.VISIBLE);
                    activity.webViewLoader.clearAnimation();
                    activity.webViewLoader.setVisibility(View.GONE);
                }
        );
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.runOnUiThread(() -> {
                    activity.webViewLoader.setVisibility(View.VISIBLE);
                    activity.webView.setVisibility(View.GONE);
                }
        );
    }
}
