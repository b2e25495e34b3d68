package net.landavo.scenes.profile;

import android.view.View;

final class BannerClickListener implements View.OnClickListener {
  final ProfileActivity activity;

  BannerClickListener(ProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // Despite the class name, a tap starts gift card redemption and passes the clicked view along.
    ProfileActivity.onGiftCardRedeemClicked(activity, view);
  }
}
