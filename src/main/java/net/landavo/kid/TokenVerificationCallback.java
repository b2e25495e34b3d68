/*
 * Settles a failed logout by checking whether the current token is still valid. If the server
 * reports it valid, the original logout error text goes to the listener. If it reports it not
 * valid, or verification fails with 401, the token is cleared and the listener gets onLoggedOut.
 */
package net.landavo.kid;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.kid.KidResponseModel;
import net.landavo.commonnetwork.models.kid.TokenVerificationModel;
import net.landavo.session.AppState;

final class TokenVerificationCallback implements ResponseListener<KidResponseModel<TokenVerificationModel>> {
    final KidAuth.KidSessionListener listener;
    final String message;
    final AppState session;

    TokenVerificationCallback(KidAuth.KidSessionListener listener, String message, AppState session) {
        this.listener = listener;
        this.message = message;
        this.session = session;
    }

    @Override
    public void onSuccess(int statusCode, KidResponseModel<TokenVerificationModel> response) {
        if (response == null) {
            KidAuth.notifyError(listener, message);
            return;
        }
        TokenVerificationModel verification = response.getResult();

        // With a null result neither outcome fires, so the listener hears nothing.
        if (verification == null) {
            return;
        }

        // A valid flag that is null or false counts as not valid and clears the session.
        if (Boolean.TRUE.equals(verification.getValid())) {
            KidAuth.notifyError(listener, message);
        } else {
            KidAuth.clearSession(session, listener);
        }
    }

    @Override
    public void onError(String error, ErrorType errorType, int httpStatusCode) {

        if (httpStatusCode == 401) { // unauthorized
            KidAuth.clearSession(this.session, this.listener);
        } else {
            // Other errors report the original logout message, not the verification error.
            KidAuth.notifyError(this.listener, this.message);
        }
    }
}
