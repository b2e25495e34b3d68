/*
 * Forwards any click on the view it is attached to to the presenter's onRegionClick.
 */
package net.landavo.scenes.profile;

import android.view.View;

final class RegionClickListener implements View.OnClickListener {
	final ProfileActivity activity;

	RegionClickListener(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		ProfileActivity.getPresenter(this.activity).onRegionClick();
	}
}
