/*
 * Forwards any click on the view it is attached to to the presenter's onLanguageClick.
 */
package net.landavo.scenes.profile;

import android.view.View;

final class LanguageClickListener implements View.OnClickListener {
	final ProfileActivity activity;

	LanguageClickListener(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		ProfileActivity.getPresenter(this.activity).onLanguageClick();
	}
}
