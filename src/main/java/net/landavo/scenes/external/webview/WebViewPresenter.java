/*
 * Presenter contract for the web screen: cookie acceptance, reading the launch extras, and
 * reloading the page.
 */
package net.landavo.scenes.external.webview;

import android.os.Bundle;

import net.landavo.utils.bases.BaseView;

public interface WebViewPresenter extends BaseView<WebViewView> {
    void setAcceptCookies(boolean accept);

    void readArguments(Bundle args);

    void reload();
}
