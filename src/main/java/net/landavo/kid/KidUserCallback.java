/*
 * Final step of sign-in, receiving the user profile after a token has been saved. An error or a
 * null response removes the saved token. The listener, when set, hears either onUserLoaded or
 * onError.
 */
package net.landavo.kid;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.kid.KidResponseModel;
import net.landavo.commonnetwork.models.kid.KidUserModel;
import net.landavo.session.AppState;

final class KidUserCallback implements ResponseListener<KidResponseModel<KidUserModel>> {

    final KidAuth.KidLoginListener listener;
    final AppState session;

    KidUserCallback(AppState session, KidAuth.KidLoginListener listener) {
        this.session = session;
        this.listener = listener;
    }

    @Override
    public void onSuccess(int statusCode, KidResponseModel<KidUserModel> result) {
        KidUserModel user = null;

        // A null response clears the token, but the listener still gets onUserLoaded(null) rather
        // than onError.
        if (result == null) {
            this.session.withAccessToken(null);
        } else {
            // A non-null response may still carry a null result, in which case the token is kept
            // and the listener gets null.
            user = result.getResult();
        }

        if (this.listener != null) {
            this.listener.onUserLoaded(user);
        }
    }

    @Override
    public void onError(String error, ErrorType errorType, int httpStatusCode) {

        this.session.withAccessToken(null);

        if (this.listener != null) {
            this.listener.onError(error);
        }
    }
}
