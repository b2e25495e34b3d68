/*
 * Routes an error response. A 401 code starts the presenter's login action. Any other code shows
 * the error message with a retry request that wraps an AccountDetailsRetryAction built on this
 * callback.
 */
package net.landavo.scenes.profile;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.CallbackDispatcher;
import net.landavo.utils.offline.CallbackRetryRequest;

final class AuthErrorCallback implements CallbackDispatcher.ErrorListener {
    final ProfilePresenterImpl presenter;

    AuthErrorCallback(ProfilePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(String errorMessage, ErrorType errorType, int code) {
        // unauthorized: send the user to login instead of offering a retry
        if (code == 401) {
            this.presenter.loginAction();
        } else {
            // errorType is not used in either branch; only the message and code decide what
            // happens.
            ProfilePresenterImpl.viewOf(this.presenter).showUserError(errorMessage, new CallbackRetryRequest(new AccountDetailsRetryAction(this)));
        }

    }
}
