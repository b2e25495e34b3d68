/*
 * Click listener bound to one ProfileActivity; each click calls the static onEditProfileClicked
 * with that activity and drops the view.
 */
package net.landavo.scenes.profile;

import android.view.View;

/**
 * Forwards clicks to ProfileActivity.onEditProfileClicked.
 */
final class EditProfileClickListener implements View.OnClickListener {
	final ProfileActivity activity;

	EditProfileClickListener(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		ProfileActivity.onEditProfileClicked(this.activity);
	}
}
