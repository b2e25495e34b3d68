/*
 * View callbacks: signal readiness, then open the destination with the code, redirect action and
 * extras.
 */
package net.landavo.scenes.authorization;

import android.os.Bundle;

public interface AuthorizeView {
    void onViewReady();

    void openAuthorizedScreen(final String code, final String redirectAction, final Class<?> openActivityClass, Bundle data);
}
