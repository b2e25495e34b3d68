/*
 * Lists the callbacks InventoryItemDetailsPresenter uses to drive the inventory card: showing the
 * price, status changes, rotation, claim failure and claim progress. InventoryItemDetailsFragment
 * implements them.
 */
package net.landavo.scenes.inventory.details.parts.front;

import net.landavo.commonnetwork.models.Category;
import net.landavo.commonnetwork.models.Currency;
import net.landavo.commonnetwork.models.ktc.KtcStatus;
import net.landavo.utils.bases.itemcard.ItemCardView;

public interface InventoryItemDetailsView extends ItemCardView<Category> {

    void setPrice(Double price, Currency currency);
    void onCardStatusChanged(KtcStatus status);
    void onRotate();
    void onClaimFailed();
    void onProgressStarted();

}
