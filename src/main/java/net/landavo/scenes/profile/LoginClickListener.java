/*
 * Forwards any click on the view it is attached to to the presenter's loginAction.
 */
package net.landavo.scenes.profile;

import android.view.View;

final class LoginClickListener implements View.OnClickListener {
  final ProfileActivity activity;

  LoginClickListener(ProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    ProfileActivity.getPresenter(activity).loginAction();
  }
}
