/*
 * Handles a currency picked in a chooser screen. The Currency goes to the activity's presenter,
 * then a local broadcast built by CurrencyChangeReceiver.createCurrencyIntent tells other
 * receivers in the app that the currency changed.
 */
package net.landavo.scenes.profile;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;

import net.landavo.commonnetwork.models.Currency;
import net.landavo.scenes.cart.utils.CurrencyChangeReceiver;
import net.landavo.utils.bases.chooser.BaseChooserActivity;

final class CurrencyChooserCallback<T extends Parcelable> implements BaseChooserActivity.OnItemChosenListener {
	final ProfileActivity activity;

	CurrencyChooserCallback(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemChosen(Parcelable item) {
		// The chooser returns a Parcelable. The cast assumes the chooser listed Currency items,
		// and any other type throws ClassCastException.
		this.onCurrencySelected((Currency)item);
	}

	public final void onCurrencySelected(Currency model) {
		ProfilePresenter presenter = ProfileActivity.getPresenter(this.activity);
		presenter.onCurrencyChanged(model);
		// The broadcast goes out only after the presenter has handled the new currency.
		// LocalBroadcastManager keeps it inside this process.
		LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this.activity);
		Intent intent = CurrencyChangeReceiver.createCurrencyIntent();
		broadcastManager.sendBroadcast(intent);
	}
}
