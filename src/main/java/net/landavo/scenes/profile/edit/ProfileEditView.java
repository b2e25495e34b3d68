/*
 * Implemented by the profile edit activity. The presenter drives every change of loading, form and
 * result state through it, and each error method comes with a RetryRequest for trying the call
 * again.
 */
package net.landavo.scenes.profile.edit;

import android.content.Intent;

import java.util.Set;

import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.AccountDetails;
import net.landavo.commonnetwork.models.kid.KidUserModel;
import net.landavo.utils.offline.RetryRequest;

/**
 * Screen operations of the profile edit screen. The sets carry the change codes: 42 for the name
 * (and avatar), 49 for the email.
 */
public interface ProfileEditView {
    void onStarted();
    void onLoadingFinished();
    /**
     * Follows whether any edit differs from the loaded values.
     */
    void setSubmitEnabled(boolean enabled);
    void showAccountLoading();
    void showKidLoading();
    void showProcessing();
    void hideProgress();
    void showAccountDetails(AccountDetails accountDetails);
    void showKidUser(KidUserModel kidUser);
    /**
     * There is one error method per service, so each part of the form can fail on its own.
     */
    void showAccountRequestError(String message, ErrorType errorType, RetryRequest retryRequest);
    void showKidRequestError(String message, ErrorType errorType, RetryRequest retryRequest);

    /**
     * The name change, the only one made, failed; the set holds its code.
     */
    void showNameChangeFailed(Set<Integer> failed);

    /**
     * The only change made succeeded.
     */
    void showKidUpdated(Set<Integer> success);

    /**
     * Several changes were made; each code is in one of the two sets.
     */
    void showAllUpdated(Set<Integer> success, Set<Integer> error);

    /**
     * Shows the picked avatar; the argument is the path of the local image file.
     */
    void showAvatarFile(String path);
    void clearForm();
    /**
     * Starts an activity whose result comes back to the screen.
     */
    void launchForResult(Intent intent, int requestCode);
}
