/*
 * Presenter contract: it receives the authorization view and handles a deep link URI.
 */
package net.landavo.scenes.authorization;

import android.net.Uri;

import net.landavo.utils.bases.BaseView;

public interface AuthorizePresenter extends BaseView<AuthorizeView> {
    void handleDeepLink(Uri deepLinkUri);
}
