/*
 * Receives a success response, casts it to AccountDetails and, when it is not null, shows the full
 * name and avatar URL on the presenter's view. A response of any other type fails the cast.
 */
package net.landavo.scenes.profile;

import net.landavo.api.callback.CallbackDispatcher;
import net.landavo.commonnetwork.models.AccountDetails;

final class AccountDetailsCallback<T> implements CallbackDispatcher.SuccessListener {
    final ProfilePresenterImpl presenter;

    AccountDetailsCallback(ProfilePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int id, Object response) {
        this.showAccountDetails(id, (AccountDetails) response);
    }

    public final void showAccountDetails(int id, AccountDetails accountDetails) {
        if (accountDetails != null) {
            ProfileView view = ProfilePresenterImpl.viewOf(this.presenter);
            String firstName = accountDetails.getFirstName();
            // The name is the first and last name joined by one space, so A and B give "A B". A
            // null part shows as the text null.
            view.showConfirmation(firstName + " " + accountDetails.getLastName(), accountDetails.getAvatarUrl());
        }

    }
}
