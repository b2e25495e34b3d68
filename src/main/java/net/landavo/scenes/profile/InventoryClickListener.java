/*
 * Click listener bound to one ProfileActivity; each click calls the static onInventoryClicked with
 * that activity and drops the view.
 */
package net.landavo.scenes.profile;

import android.view.View;

/**
 * Forwards clicks to ProfileActivity.onInventoryClicked.
 */
final class InventoryClickListener implements View.OnClickListener {
	final ProfileActivity activity;

	InventoryClickListener(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		ProfileActivity.onInventoryClicked(this.activity);
	}
}
