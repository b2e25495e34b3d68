/*
 * Forwards each click to ProfileActivity.onAddressBookClicked for the stored activity; the clicked
 * view is not passed on.
 */
package net.landavo.scenes.profile;

import android.view.View;

final class AddressBookClickListener implements View.OnClickListener {
  final ProfileActivity activity;

  AddressBookClickListener(ProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    ProfileActivity.onAddressBookClicked(activity);
  }
}
