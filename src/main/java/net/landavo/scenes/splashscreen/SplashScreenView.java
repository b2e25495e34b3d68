/*
 * Screen actions the splash presenter calls: progress, attach callback, error with retry,
 * navigation.
 */
package net.landavo.scenes.splashscreen;

import net.landavo.utils.offline.RetryRequest;

public interface SplashScreenView {
    void showProgress();
    void onPresenterAttached();
    void showError(String message, RetryRequest retryRequest);
    void navigateNext();
}
