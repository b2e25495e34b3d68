/*
 * Handles the response to a logout request. A success clears the saved access token and tells the
 * listener the user is logged out. A failure with HTTP status 400 or above asks the server to
 * verify the current token and carries the original error text along. Lower statuses go straight
 * to the listener as errors.
 */
package net.landavo.kid;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.api.service.KidRequest;
import net.landavo.commonnetwork.models.kid.KidArrayResponseModel;
import net.landavo.commonnetwork.models.kid.KidUserModel;
import net.landavo.session.AppState;

final class KidArrayCallback implements ResponseListener<KidArrayResponseModel<KidUserModel>> {
    final KidAuth.KidSessionListener logoutListener;
    final AppState session;
    /**
     * Kept so that a failed logout can reuse the same client to verify the token.
     */
    final KidRequest client;

    KidArrayCallback(AppState session, KidAuth.KidSessionListener logoutListener, KidRequest client) {
        this.logoutListener = logoutListener;
        this.session = session;
        this.client = client;
    }

    @Override
    public void onSuccess(int statusCode, KidArrayResponseModel<KidUserModel> result) {
        KidAuth.clearSession(session, logoutListener);
    }

    @Override
    public void onError(String error, ErrorType errorType, int httpStatusCode) {
        if (httpStatusCode >= 400) {
            KidAuth.verifyToken(client, session, logoutListener, error);
        } else {
            KidAuth.notifyError(logoutListener, error);
        }
    }
}
