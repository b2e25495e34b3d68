/*
 * Forwards any click on the view it is attached to to the presenter's onCurrencyClick.
 */
package net.landavo.scenes.profile;

import android.view.View;

final class CurrencyClickListener implements View.OnClickListener {
	final ProfileActivity activity;

	CurrencyClickListener(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		ProfileActivity.getPresenter(this.activity).onCurrencyClick();
	}
}
