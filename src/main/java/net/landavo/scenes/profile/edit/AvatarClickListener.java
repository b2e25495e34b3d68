/*
 * Routes taps on the change-avatar view to EditProfileActivity.onChangeAvatarAction, with
 * ButterKnife's debouncing base class dropping taps that follow in quick succession.
 */
package net.landavo.scenes.profile.edit;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AvatarClickListener extends DebouncingOnClickListener {

    final EditProfileActivity_ViewBinding binding;
    final EditProfileActivity activity;

    AvatarClickListener(EditProfileActivity_ViewBinding binding, EditProfileActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onChangeAvatarAction();
    }
}
