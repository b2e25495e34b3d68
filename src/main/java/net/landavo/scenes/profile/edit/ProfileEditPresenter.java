/*
 * The activity attaches itself through showData, restores any saved state, and then calls start;
 * the setters take each edit as it is typed and keep the submit button in step.
 */
package net.landavo.scenes.profile.edit;

import android.os.Bundle;

import net.landavo.utils.bases.BaseView;

/**
 * Presenter of the profile edit screen: it loads the account details and the KID user, keeps the
 * edited values and submits those that differ.
 */
public interface ProfileEditPresenter extends BaseView<ProfileEditView> {
    void restoreState(Bundle savedInstanceState);
    /**
     * Must follow showData, since it reports to the attached view.
     */
    void start();
    void submitChanges();
    void saveState(Bundle outState);

    /**
     * Drops the edits and loads the saved values again.
     */
    void reset();

    /**
     * The picked avatar file is ready and counts as a change.
     */
    void onSaveSuccess();

    /**
     * Takes the path of the picked avatar image.
     */
    void setAvatarPath(String path);
    void setFirstName(String firstName);
    void setLastName(String lastName);
    void setEmail(String email);
}
