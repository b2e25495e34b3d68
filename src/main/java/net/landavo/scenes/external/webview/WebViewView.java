/*
 * View side of the web screen: the presenter calls loadUrl to open an address.
 */
package net.landavo.scenes.external.webview;

public interface WebViewView {
    void loadUrl(String url);
}
