/*
 * Handles the account-details response for the profile editor. On success it stores the result on
 * the presenter before passing it to the view. On error it hands the view a retry that calls
 * presenter.loadAccountDetails again.
 */
package net.landavo.scenes.profile.edit;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.AccountDetails;
import net.landavo.utils.offline.CallbackRetryRequest;

class AccountDetailsCallback implements ResponseListener<AccountDetails> {

    final ProfileEditPresenterImpl presenter;

    AccountDetailsCallback(ProfileEditPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override public void onSuccess(final int requestCode, final AccountDetails result) {

        presenter.accountDetails = result;
        presenter.view.showAccountDetails(presenter.accountDetails);
    }

    @Override public void onError(final String errorMessage, final ErrorType errorType, final int requestCode) {

        // A new retry is built on every failure and holds only the presenter.
        presenter.view.showAccountRequestError(errorMessage, errorType, new CallbackRetryRequest(() -> presenter.loadAccountDetails()));
    }
}
