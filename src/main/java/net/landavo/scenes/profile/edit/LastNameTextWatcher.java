package net.landavo.scenes.profile.edit;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands every change of the field's text to the activity's lastNameChanged.
 */
class LastNameTextWatcher implements TextWatcher {
    final EditProfileActivity_ViewBinding binding;
    final EditProfileActivity activity;

    LastNameTextWatcher(EditProfileActivity_ViewBinding binding, EditProfileActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        activity.lastNameChanged(text);
    }

    @Override
    public void afterTextChanged(Editable text) {
    }
}
