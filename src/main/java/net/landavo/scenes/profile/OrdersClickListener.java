/*
 * Click listener bound to one ProfileActivity; each click calls the static onOrdersClicked with
 * that activity and drops the view.
 */
package net.landavo.scenes.profile;

import android.view.View;

/**
 * Forwards clicks to ProfileActivity.onOrdersClicked.
 */
final class OrdersClickListener implements View.OnClickListener {
	final ProfileActivity activity;

	OrdersClickListener(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		ProfileActivity.onOrdersClicked(this.activity);
	}
}
