/*
 * Click listener that hands each click, together with its view, to a static handler on
 * ProfileActivity for the stored activity.
 */
package net.landavo.scenes.profile;

import android.view.View;

/**
 * Forwards clicks to ProfileActivity.onAboutClicked.
 */
final class AboutClickListener implements View.OnClickListener {
	final ProfileActivity activity;

	AboutClickListener(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		ProfileActivity.onAboutClicked(this.activity, view);
	}
}
