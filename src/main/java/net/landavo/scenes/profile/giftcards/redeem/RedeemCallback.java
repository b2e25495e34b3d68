/*
 * Turns the service's redeem result into calls on the presenter's current view: success goes to
 * onRedeemSucceeded, an HTTP 403 is treated as an invalid code, and any other error goes to
 * onRedeemError.
 */
package net.landavo.scenes.profile.giftcards.redeem;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;

class RedeemCallback implements ResponseListener<Void> {
  final GiftCardRedeemPresenterImpl presenter;

  RedeemCallback(GiftCardRedeemPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(int statusCode, Void output) {
    presenter.view.onRedeemSucceeded();
  }

  @Override
  public void onError(String errorMessage, ErrorType errorType, int responseCode) {
    if (responseCode == 403) {
      presenter.view.onInvalidCode(errorMessage, errorType);
    } else {
      presenter.view.onRedeemError(errorMessage, errorType);
    }
  }
}
