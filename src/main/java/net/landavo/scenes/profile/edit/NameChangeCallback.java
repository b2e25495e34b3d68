/*
 * Turns the result of the name change into a presenter update tagged with NAME_CHANGE. The
 * response type is Void, so success brings no body and only the outcome is passed on.
 */
package net.landavo.scenes.profile.edit;

import java.util.Set;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;

/**
 * Reports the name change, code 42. Success uses markChangeSucceeded and an error uses
 * markChangeFailed, with the same three sets.
 */
class NameChangeCallback implements ResponseListener<Void> {

    final ProfileEditPresenterImpl presenter;
    /**
     * Raw Set types, stored by reference, so the presenter updates the very instances the caller
     * supplied, which may be shared with EmailChangeCallback.
     */
    final Set firstSet;
    final Set secondSet;
    final Set thirdSet;

    NameChangeCallback(ProfileEditPresenterImpl presenter, final Set first, final Set second, final Set third) {
        this.presenter = presenter;
        firstSet = first;
        secondSet = second;
        thirdSet = third;
    }

    @Override public void onSuccess(final int requestCode, final Void result) {

        presenter.markChangeSucceeded(ProfileEditPresenterImpl.NAME_CHANGE, firstSet, secondSet, thirdSet);
    }

    @Override public void onError(final String errorMessage, final ErrorType errorType, final int requestCode) {

        presenter.markChangeFailed(ProfileEditPresenterImpl.NAME_CHANGE, firstSet, secondSet, thirdSet);
    }
}
