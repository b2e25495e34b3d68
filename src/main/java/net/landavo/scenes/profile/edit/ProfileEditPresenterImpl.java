/*
 * Keeps two loaded records, the shop's account details and the KID user, next to the user's edits,
 * which stay null until a field changes. Every edit recomputes whether anything differs and
 * enables or disables submit. submitChanges sends the name and avatar to one service and the email
 * to the other. It tracks both requests in shared sets of change codes and reports once both have
 * answered.
 */
package net.landavo.scenes.profile.edit;

import android.os.Bundle;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import net.landavo.R;
import net.landavo.api.service.AccountRequest;
import net.landavo.api.service.KidRequest;
import net.landavo.api.service.ServiceClient;
import net.landavo.commonnetwork.models.AccountDetails;
import net.landavo.commonnetwork.models.kid.KidUserModel;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;

/**
 * Loads the name and avatar from the shop (customer/details) and the email from KID, and sends
 * each edited part to the service that owns it.
 */
public class ProfileEditPresenterImpl implements ProfileEditPresenter {

    /**
     * Change codes: the name and avatar go to the shop, the email to KID.
     */
    static final int NAME_CHANGE = 42;
    static final int EMAIL_CHANGE = 49;

    private final AccountRequest accountRequest;
    private final KidRequest kidRequest;

    /**
     * Set by showData; every other method expects it to be set.
     */
    ProfileEditView view;
    AccountDetails accountDetails;
    KidUserModel kidUser;

    /**
     * Null means the field was not touched, which differs treats as unchanged.
     */
    private String firstName;
    private String lastName;
    private String email;
    /**
     * Non-null once an image is picked, and enough on its own to enable submit.
     */
    private String avatarPath;

    public ProfileEditPresenterImpl(ResourceStrings resources, AppState appState) {
        // Both requests share appState; the account service uses the v2 path of the API host.
        accountRequest = new AccountRequest(resources.getSuffixedPath(R.string.api_host, "v2"), appState);
        kidRequest = new KidRequest(resources.getString(R.string.kid_api_url), appState);
    }

    private static boolean differs(String edited, String saved) {
        // A null edit is no change, and a null saved value is compared as blank. So edited "Ann"
        // against saved "Ann" is false, and against a null saved value is true.
        return edited != null && !edited.equals(saved == null ? "" : saved);
    }

    /**
     * False until the account details are loaded, whatever was typed.
     */
    private boolean nameChanged() {
        return accountDetails != null
                && (differs(firstName, accountDetails.getFirstName()) || differs(lastName, accountDetails.getLastName()));
    }

    private boolean emailChanged() {
        return kidUser != null && differs(email, kidUser.getEmail());
    }

    private void updateSubmit() {
        view.setSubmitEnabled(nameChanged() || emailChanged() || avatarPath != null);
    }

    private void finishLoading() {
        // The view is told loading has ended only once both records are present; the submit state
        // is refreshed either way.
        if (accountDetails != null && kidUser != null) {
            view.onLoadingFinished();
        }
        updateSubmit();
    }

    void loadAccountDetails() {
        view.showAccountLoading();
        // The callback gets this presenter so its reply can reach the fields and the view.
        accountRequest.getAccountDetails(new AccountDetailsCallback(this));
    }

    void loadKidUser() {
        view.showKidLoading();
        kidRequest.getKidUser(new KidUserCallback(this));
    }

    /**
     * A change succeeded: it moves from the pending set to the success set.
     */
    void markChangeSucceeded(int code, Set<Integer> pending, Set<Integer> success, Set<Integer> error) {
        // Both mark methods change the sets that submitChanges created and the callbacks hold, so
        // these must be the same instances.
        pending.remove(code);
        success.add(code);
        reportChanges(pending, success, error);
    }

    /**
     * A change failed: it moves from the pending set to the error set.
     */
    void markChangeFailed(int code, Set<Integer> pending, Set<Integer> success, Set<Integer> error) {
        pending.remove(code);
        error.add(code);
        reportChanges(pending, success, error);
    }

    /**
     * Reports once the last pending change has answered: a failed name change alone and a single
     * success have their own messages; any other mix, a failed email change too, is told line by
     * line.
     */
    private void reportChanges(Set<Integer> pending, Set<Integer> success, Set<Integer> error) {
        // Waits until every requested change has answered; a change that was never requested is in
        // none of the sets.
        if (!pending.isEmpty()) {
            return;
        }
        // Example: only 42 is requested and it fails, so success is empty and error is {42}. If
        // only 49 fails, error holds 49 and the last branch runs instead.
        if (success.isEmpty() && !error.contains(EMAIL_CHANGE)) {
            view.showNameChangeFailed(error);
        } else if (error.isEmpty() && success.size() == 1) {
            view.showKidUpdated(success);
        } else {
            // For example, both are sent, 42 succeeds and 49 fails: success is {42} and error is
            // {49}.
            view.showAllUpdated(success, error);
        }
    }

    @Override
    public void showData(ProfileEditView view) {
        this.view = view;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Null on a first start, which leaves everything to load.
        if (savedInstanceState == null) {
            return;
        }
        accountDetails = savedInstanceState.getParcelable("accountDetailsState");
        kidUser = savedInstanceState.getParcelable("kidUserState");
        // The typed names and email are not part of the saved state.
        avatarPath = savedInstanceState.getString("avatarPathState");
    }

    @Override
    public void saveState(Bundle outState) {
        outState.putParcelable("accountDetailsState", accountDetails);
        outState.putParcelable("kidUserState", kidUser);
        outState.putString("avatarPathState", avatarPath);
    }

    /**
     * Shows what is already loaded (after a rotation the fields keep their own text) and loads the
     * rest.
     */
    @Override
    public void start() {
        view.onStarted();
        // Each record loads only if it was not restored, so a rotation does not reload it.
        if (accountDetails == null) {
            loadAccountDetails();
        }
        if (kidUser == null) {
            loadKidUser();
        }
        if (avatarPath != null) {
            view.showAvatarFile(avatarPath);
        }
        // Runs straight away so that restored records end the loading and set the submit button.
        finishLoading();
    }

    @Override
    public void submitChanges() {
        // A new set of three per submit; the callbacks keep these references and report into them.
        final Set<Integer> pending = new HashSet<>();
        final Set<Integer> success = new HashSet<>();
        final Set<Integer> error = new HashSet<>();
        // An avatar change on its own needs the account details, because the request below fills
        // the unchanged names from them.
        if (nameChanged() || (avatarPath != null && accountDetails != null)) {
            pending.add(NAME_CHANGE);
        }
        if (emailChanged()) {
            pending.add(EMAIL_CHANGE);
        }
        // Nothing differs, so no request is sent and no progress is shown.
        if (pending.isEmpty()) {
            return;
        }
        view.showProcessing();
        // Both codes are already pending before the first request goes out, so an early answer to
        // one still waits for the other.
        if (pending.contains(NAME_CHANGE)) {
            try {
                accountRequest.updateAccountDetails(
                        firstName != null ? firstName : accountDetails.getFirstName(),
                        lastName != null ? lastName : accountDetails.getLastName(),
                        // The picked picture goes as a data URI, as the ticket attachments do.
                        avatarPath != null ? ServiceClient.encodeImageDataUri(new File(avatarPath)) : accountDetails.getAvatarUrl(),
                        new NameChangeCallback(this, pending, success, error));
            } catch (IOException e) {
                // Reading or encoding the image failed. The name change is marked failed right
                // away, and if it was the only change the result is reported at once.
                markChangeFailed(NAME_CHANGE, pending, success, error);
            }
        }
        if (pending.contains(EMAIL_CHANGE)) {
            kidRequest.updateEmail(email, new EmailChangeCallback(this, pending, success, error));
        }
    }

    @Override
    public void reset() {
        // Clears both the edits and the records so the reload below fills them from scratch;
        // submit stays off until something differs again.
        firstName = null;
        lastName = null;
        email = null;
        avatarPath = null;
        accountDetails = null;
        kidUser = null;
        view.setSubmitEnabled(false);
        loadAccountDetails();
        loadKidUser();
    }

    @Override
    public void onSaveSuccess() {
        // Only refreshes the submit state.
        updateSubmit();
    }

    @Override
    public void setAvatarPath(String path) {
        // The path is shown at once and kept for both the submit and the saved state.
        avatarPath = path;
        view.showAvatarFile(path);
        updateSubmit();
    }

    @Override
    public void setFirstName(String firstName) {
        this.firstName = firstName;
        updateSubmit();
    }

    @Override
    public void setLastName(String lastName) {
        this.lastName = lastName;
        updateSubmit();
    }

    @Override
    public void setEmail(String email) {
        this.email = email;
        updateSubmit();
    }
}
