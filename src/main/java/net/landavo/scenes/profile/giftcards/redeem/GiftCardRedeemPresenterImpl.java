/*
 * Holds the typed gift card code and decides the redeem button state and when to call the gift
 * card service. showData must set the view before any call that reaches it, since the other
 * methods use the view field directly. A typed or restored code is checked by updateRedeemButton;
 * redeem sends a non-blank code, and RedeemCallback reports the result back through the view
 * field.
 */
package net.landavo.scenes.profile.giftcards.redeem;

import android.os.Bundle;

import net.landavo.R;
import net.landavo.api.service.GiftcardService;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;

public class GiftCardRedeemPresenterImpl implements GiftCardRedeemPresenter {

    /**
     * Package-private so RedeemCallback can reach the view.
     */
    GiftCardRedeemView view;
    private String code;
    private GiftcardService api;

    public GiftCardRedeemPresenterImpl(ResourceStrings strings, AppState state) {
        // The service uses the API host path with a v2 suffix, together with the session state.
        api = new GiftcardService(strings.getSuffixedPath(R.string.api_host, "v2"), state);
    }

    private void updateRedeemButton(String text, boolean isEnabled) {
        if (text == null) return;
        // A null code changes nothing, and whitespace-only text counts as empty: for example,
        // three spaces disable the button, while " A1 " enables it.
        if (text.trim().isEmpty()) {
            view.disableRedeemButton();
            return;
        }
        if (text.trim().length() > 0 || isEnabled) {
            view.enableRedeemButton();
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) return;
        code = savedInstanceState.getString("giftCardCodeState");
    }

    @Override
    public void showData(GiftCardRedeemView view) {
        this.view = view;
        this.view.onViewAttached();
    }

    @Override
    public void validateCode() {
        updateRedeemButton(code, true);
    }

    @Override
    public void saveState(Bundle outState) {
        if (outState == null) return;
        outState.putString("giftCardCodeState", code);
    }

    @Override
    public void redeem() {
        if (code == null || code.trim().isEmpty()) return;
        view.showLoading();
        api.redeemGiftcard(code, new RedeemCallback(this));
    }

    @Override
    public void onCodeChanged(String code) {
        this.code = code;
        updateRedeemButton(code, false);
    }
}
