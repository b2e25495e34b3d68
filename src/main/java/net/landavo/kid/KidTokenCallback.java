/*
 * Receives the result of exchanging an authorization code for a token. A non-null token is passed
 * with the stored API URL to KidAuth.saveTokenAndLoadUser, which goes on to load the user.
 * Failures go to the login listener when one is set.
 */
package net.landavo.kid;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.Token;
import net.landavo.session.AppState;

final class KidTokenCallback implements ResponseListener<Token> {

    final AppState session;
    final KidAuth.KidLoginListener listener;
    final String apiUrl;

    KidTokenCallback(String apiUrl, AppState session, KidAuth.KidLoginListener listener) {
        this.apiUrl = apiUrl;
        this.session = session;
        this.listener = listener;
    }


    @Override
    public void onSuccess(int statusCode, Token result) {

        // A null token ends the flow without calling the listener at all.
        if (result == null)
            return;

        KidAuth.saveTokenAndLoadUser(result, apiUrl, this.session, this.listener);
    }

    @Override
    public void onError(String error, ErrorType errorType, int httpStatusCode) {
        if (this.listener != null) {
            this.listener.onError(error);
        }
    }
}
