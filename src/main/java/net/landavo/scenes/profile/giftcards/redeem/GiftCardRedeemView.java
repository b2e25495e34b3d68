/*
 * Callbacks the redeem presenter uses to drive the screen: button state, loading, attachment and
 * the three redeem outcomes.
 */
package net.landavo.scenes.profile.giftcards.redeem;

import net.landavo.api.ErrorType;

public interface GiftCardRedeemView {
    void enableRedeemButton();

    void disableRedeemButton();

    void showLoading();

    void onViewAttached();

    void onRedeemSucceeded();

    void onInvalidCode(String message, ErrorType error);

    void onRedeemError(String message, ErrorType error);
}
