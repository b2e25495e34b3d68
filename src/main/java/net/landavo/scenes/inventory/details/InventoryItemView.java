/*
 * Lists the calls the item details presenter makes on its screen beyond the flipper basics:
 * showing errors, building the back action card, deferring loading until the enter transition
 * ends, and building the front details card.
 */
package net.landavo.scenes.inventory.details;

import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.Category;
import net.landavo.commonnetwork.models.inventory.InventoryItem;
import net.landavo.commonnetwork.models.ktc.KtcCardStatus;
import net.landavo.utils.bases.flipperview.FlipperView;

public interface InventoryItemView extends FlipperView<InventoryItem> {
    void showError(String content, ErrorType errorType);
    void showActionFragment(InventoryItem item, Category category, KtcCardStatus cardStatus);
    void setupEnterTransition();
    void showDetails(InventoryItem item,
                     Category category,
                     KtcCardStatus cardStatus);
}
