/*
 * A text watcher that passes the whole current text of the gift code field to
 * GiftCardRedeemActivity.giftCodeTextChanged after every edit.
 */
package net.landavo.scenes.profile.giftcards.redeem;

import net.landavo.utils.SimpleTextWatcher;

/**
 * Hands every change of the code field to the activity's giftCodeTextChanged.
 */
class GiftCodeTextWatcher extends SimpleTextWatcher {
  final GiftCardRedeemActivity_ViewBinding binding;
  final GiftCardRedeemActivity activity;

  GiftCodeTextWatcher(GiftCardRedeemActivity_ViewBinding binding, GiftCardRedeemActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count) {
    // Only the full text is forwarded; start, before and count are not passed on.
    activity.giftCodeTextChanged(text);
  }
}
