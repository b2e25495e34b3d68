/*
 * Handles the kid-user response for the profile editor. Success stores the unwrapped user on the
 * presenter, then fills the email field. An error passes the view a retry that calls
 * presenter.loadKidUser again.
 */
package net.landavo.scenes.profile.edit;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.kid.KidResponseModel;
import net.landavo.commonnetwork.models.kid.KidUserModel;
import net.landavo.utils.offline.CallbackRetryRequest;

class KidUserCallback implements ResponseListener<KidResponseModel<KidUserModel>> {

    final ProfileEditPresenterImpl presenter;

    KidUserCallback(ProfileEditPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override public void onSuccess(final int requestCode, final KidResponseModel<KidUserModel> result) {

        // getResult unwraps the user from the response model before it is stored and shown.
        presenter.kidUser = result.getResult();
        presenter.view.showKidUser(presenter.kidUser);
    }

    @Override public void onError(final String errorMessage, final ErrorType errorType, final int requestCode) {

        presenter.view.showKidRequestError(errorMessage, errorType, new CallbackRetryRequest(() -> presenter.loadKidUser()));
    }

}
