package net.landavo.scenes.profile;

import android.view.View;

/**
 * Forwards clicks to ProfileActivity.onAboutClicked.
 */
final class AvatarClickListener implements View.OnClickListener {
	final ProfileActivity activity;

	AvatarClickListener(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		ProfileActivity.onAboutClicked(this.activity, view);
	}
}
