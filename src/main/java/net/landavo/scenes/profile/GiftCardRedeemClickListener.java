/*
 * Forwards each click to the static ProfileActivity.onGiftCardRedeemClicked for the activity
 * stored at construction.
 */
package net.landavo.scenes.profile;

import android.view.View;

final class GiftCardRedeemClickListener implements View.OnClickListener {
  final ProfileActivity activity;

  GiftCardRedeemClickListener(ProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // The clicked view is passed along.
    ProfileActivity.onGiftCardRedeemClicked(activity, view);
  }
}
