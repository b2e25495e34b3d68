package net.landavo.scenes.profile;

import android.view.View;

/**
 * Forwards clicks to ProfileActivity.onInventoryClicked.
 */
final class LoginClickListener implements View.OnClickListener {
	final ProfileActivity activity;

	LoginClickListener(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		ProfileActivity.onInventoryClicked(this.activity);
	}
}
