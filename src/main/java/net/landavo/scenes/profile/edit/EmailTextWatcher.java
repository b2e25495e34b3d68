package net.landavo.scenes.profile.edit;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands every change of the field's text to the activity's emailChanged.
 */
class EmailTextWatcher implements TextWatcher {
    final EditProfileActivity_ViewBinding binding;
    final EditProfileActivity activity;

    EmailTextWatcher(EditProfileActivity_ViewBinding binding, EditProfileActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        activity.emailChanged(text);
    }

    @Override
    public void afterTextChanged(Editable text) {
    }
}
