/*
 * Callbacks a presenter drives on the gift card purchase screen: a loading state, the lists of
 * values and designs, an error message, and the two outcomes of trying to add a card to the cart.
 */
package net.landavo.scenes.profile.giftcards.buy;

import java.util.ArrayList;
import java.util.List;

import net.landavo.commonnetwork.models.GiftcardDesign;
import net.landavo.commonnetwork.models.GiftcardValue;

/**
 * Screen operations of the gift card purchase screen.
 */
public interface GiftCardFacesView {
    void showLoading();
    void showValues(ArrayList<GiftcardValue> values);
    void showDesigns(List<GiftcardDesign> designs);
    void showError(String message);
    void onAddedToCart();
    void onSignInRequired();
}
