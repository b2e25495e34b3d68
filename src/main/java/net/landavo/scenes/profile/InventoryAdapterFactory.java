/*
 * Zero-argument function that builds the profile list adapter on a new, empty ProfileListModel and
 * registers the activity as the adapter's item-click listener.
 */
package net.landavo.scenes.profile;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import net.landavo.scenes.profile.list.ProfileAdapter;
import net.landavo.scenes.profile.list.ProfileListModel;

final class InventoryAdapterFactory extends Lambda<ProfileAdapter> implements Function0<ProfileAdapter> {
	final ProfileActivity activity;

	InventoryAdapterFactory(ProfileActivity activity) {
		// An arity of 0 matches invoke, which takes no arguments.
		super(0);
		this.activity = activity;
	}

	@Override
	public final ProfileAdapter invoke() {
		ProfileAdapter adapter = new ProfileAdapter(new ProfileListModel());
		// The cast requires ProfileActivity to implement ProfileAdapter.OnItemClickListener. If it
		// does not, invoke throws ClassCastException.
		adapter.setItemClickListener((ProfileAdapter.OnItemClickListener)this.activity);
		return adapter;
	}
}
