package net.landavo.scenes.profile.giftcards.redeem;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands every change of the code field to the activity's giftCodeTextChanged.
 */
class GiftCodeTextWatcher implements TextWatcher {
  final GiftCardRedeemActivity_ViewBinding binding;
  final GiftCardRedeemActivity activity;

  GiftCodeTextWatcher(GiftCardRedeemActivity_ViewBinding binding, GiftCardRedeemActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence text, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count) {
    activity.giftCodeTextChanged(text);
  }

  @Override
  public void afterTextChanged(Editable text) {
  }
}
