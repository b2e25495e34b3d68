/*
 * Forwards each click to the static ProfileActivity.onGiftCardBuyClicked for the activity stored
 * at construction.
 */
package net.landavo.scenes.profile;

import android.view.View;

final class GiftCardBuyClickListener implements View.OnClickListener {
  final ProfileActivity activity;

  GiftCardBuyClickListener(ProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // The clicked view is passed along.
    ProfileActivity.onGiftCardBuyClicked(activity, view);
  }
}
