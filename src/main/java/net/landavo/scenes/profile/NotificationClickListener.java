/*
 * Forwards each click to ProfileActivity.onNotificationClicked for the stored activity; the
 * clicked view is not passed on.
 */
package net.landavo.scenes.profile;

import android.view.View;

final class NotificationClickListener implements View.OnClickListener {
  final ProfileActivity activity;

  NotificationClickListener(ProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    ProfileActivity.onNotificationClicked(activity);
  }
}
