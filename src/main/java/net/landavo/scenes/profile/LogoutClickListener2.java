package net.landavo.scenes.profile;

import android.view.View;

final class LogoutClickListener2 implements View.OnClickListener {
  final ProfileActivity activity;

  LogoutClickListener2(ProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // Despite the class name, a tap opens notifications rather than logging out.
    ProfileActivity.onNotificationClicked(activity);
  }
}
