package net.landavo.scenes.profile.giftcards.redeem;

import android.os.Bundle;

import net.landavo.utils.bases.BaseView;

/**
 * Presenter for the redeem screen; restoreState is expected before showData.
 */
public interface GiftCardRedeemPresenter extends BaseView<GiftCardRedeemView> {
    void validateCode();

    void restoreState(Bundle savedInstanceState);

    void saveState(Bundle outState);

    void redeem();

    void onCodeChanged(String code);
}
