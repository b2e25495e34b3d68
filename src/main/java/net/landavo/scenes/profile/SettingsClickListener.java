package net.landavo.scenes.profile;

import android.view.View;

final class SettingsClickListener implements View.OnClickListener {
  final ProfileActivity activity;

  SettingsClickListener(ProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // Despite the class name, a tap opens the address book through the activity.
    ProfileActivity.onAddressBookClicked(activity);
  }
}
