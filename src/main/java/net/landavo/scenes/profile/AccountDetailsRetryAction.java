/*
 * Holds its AuthErrorCallback owner, and on perform passes the owner's presenter field to the
 * static ProfilePresenterImpl.reloadAccountDetails, so the presenter is read at retry time rather
 * than at construction.
 */
package net.landavo.scenes.profile;

import net.landavo.utils.offline.CallbackRetryRequest;

/**
 * Retry action that reloads the account details.
 */
final class AccountDetailsRetryAction implements CallbackRetryRequest.RetryAction {
    final AuthErrorCallback owner;

    AccountDetailsRetryAction(AuthErrorCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void perform() {
        ProfilePresenterImpl.reloadAccountDetails(this.owner.presenter);
    }
}
