/*
 * Forwards the email field's text to EditProfileActivity on every keystroke; onTextChanged passes
 * the whole current text, not only the changed part, and the other callbacks keep
 * SimpleTextWatcher's behaviour.
 */
package net.landavo.scenes.profile.edit;

import net.landavo.utils.SimpleTextWatcher;

/**
 * Hands every change of the field's text to the activity's emailChanged.
 */
class EmailTextWatcher extends SimpleTextWatcher {
    final EditProfileActivity_ViewBinding binding;
    final EditProfileActivity activity;

    EmailTextWatcher(EditProfileActivity_ViewBinding binding, EditProfileActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        activity.emailChanged(text);
    }
}
