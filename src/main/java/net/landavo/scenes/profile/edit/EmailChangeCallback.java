/*
 * Turns the result of the email change into a presenter update, always tagged with EMAIL_CHANGE.
 * The request code and the response body are never read, so only whether the call succeeded
 * matters.
 */
package net.landavo.scenes.profile.edit;

import java.util.Set;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.kid.KidResponseModel;
import net.landavo.commonnetwork.models.kid.KidUserModel;

/**
 * Reports the email change, code 49. Success goes through markChangeSucceeded and failure through
 * markChangeFailed, both sharing the same three sets.
 */
class EmailChangeCallback implements ResponseListener<KidResponseModel<KidUserModel>> {

    final ProfileEditPresenterImpl presenter;
    /**
     * Raw Set types, stored by reference, so the presenter gets the same instances the caller
     * passed, and callbacks built on the same sets see each other's changes.
     */
    final Set firstSet;
    final Set secondSet;
    final Set thirdSet;

    EmailChangeCallback(ProfileEditPresenterImpl presenter, final Set first, final Set second, final Set third) {
        this.presenter = presenter;
        firstSet = first;
        secondSet = second;
        thirdSet = third;
    }

    @Override public void onSuccess(final int requestCode, final KidResponseModel<KidUserModel> result) {

        presenter.markChangeSucceeded(ProfileEditPresenterImpl.EMAIL_CHANGE, firstSet, secondSet, thirdSet);
    }

    @Override public void onError(final String errorMessage, final ErrorType errorType, final int requestCode) {

        presenter.markChangeFailed(ProfileEditPresenterImpl.EMAIL_CHANGE, firstSet, secondSet, thirdSet);
    }
}
