package net.landavo.scenes.profile;

import android.view.View;

final class AvatarClickListener2 implements View.OnClickListener {
  final ProfileActivity activity;

  AvatarClickListener2(ProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // Despite the class name, a tap starts the gift card purchase and passes the clicked view
    // along.
    ProfileActivity.onGiftCardBuyClicked(activity, view);
  }
}
