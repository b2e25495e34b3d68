/*
 * Forwards taps on the redeem button to the activity's redeemAction, with ButterKnife's debouncing
 * base class dropping taps that follow another too closely.
 */
package net.landavo.scenes.profile.giftcards.redeem;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RedeemButtonClickListener extends DebouncingOnClickListener {
  final GiftCardRedeemActivity_ViewBinding binding;
  final GiftCardRedeemActivity activity;

  RedeemButtonClickListener(GiftCardRedeemActivity_ViewBinding binding, GiftCardRedeemActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.redeemAction();
  }
}
