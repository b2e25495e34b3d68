/*
 * Error listener for the balance request. It reaches the presenter's view through
 * ProfilePresenterImpl.viewOf and asks it to show the error with a CallbackRetryRequest whose
 * action reloads the balance. Every error builds a new retry object.
 */
package net.landavo.scenes.profile;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.CallbackDispatcher;
import net.landavo.utils.offline.CallbackRetryRequest;

/**
 * On a balance error, shows the message with a retry bound to reloading the balance.
 */
final class BalanceErrorCallback implements CallbackDispatcher.ErrorListener {
    final ProfilePresenterImpl presenter;

    BalanceErrorCallback(ProfilePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(String error, ErrorType errorType, int i) {
        // The error type and code are ignored; every failure gets the same retry.
        ProfilePresenterImpl.viewOf(this.presenter).showBalanceError(error, new CallbackRetryRequest(new BalanceRetryAction(this)));
    }
}
