/*
 * Handles a region picked in a chooser screen. The Region goes to the activity's presenter, then a
 * local broadcast built by RegionChangeReceiver.createRegionIntent tells other receivers in the
 * app that the region changed.
 */
package net.landavo.scenes.profile;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;

import net.landavo.commonnetwork.models.Region;
import net.landavo.utils.bases.chooser.BaseChooserActivity;
import net.landavo.utils.region.RegionChangeReceiver;

final class RegionChooserCallback<T extends Parcelable> implements BaseChooserActivity.OnItemChosenListener {
	final ProfileActivity activity;

	RegionChooserCallback(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemChosen(Parcelable item) {
		// The cast assumes the chooser listed Region items, and any other type throws
		// ClassCastException.
		this.onRegionSelected((Region)item);
	}

	public final void onRegionSelected(Region region) {
		ProfileActivity.getPresenter(this.activity).onRegionChanged(region);
		// The broadcast goes out only after the presenter has handled the new region, and it stays
		// inside this process.
		LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this.activity);
		Intent intent = RegionChangeReceiver.createRegionIntent();
		broadcastManager.sendBroadcast(intent);
	}
}
