/*
 * Final step of the item-tap chain. It keeps the item, category and view holder from the earlier
 * steps, and when the KTC card status arrives it asks the view to open the item details with all
 * four. On failure it shows the error instead, and no screen opens.
 */
package net.landavo.scenes.inventory.collections;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.Category;
import net.landavo.commonnetwork.models.inventory.InventoryItem;
import net.landavo.commonnetwork.models.ktc.KtcCardStatus;
import net.landavo.scenes.inventory.viewholder.InventoryItemViewHolder;

class KtcStatusCallback implements ResponseListener<KtcCardStatus> {
    final InventoryCollectionPresenterImpl presenter;
    final InventoryItem item;
    final Category category;
    final InventoryItemViewHolder holder;

    KtcStatusCallback(InventoryCollectionPresenterImpl presenter, InventoryItem item, Category category, InventoryItemViewHolder holder) {
        this.presenter = presenter;
        this.item = item;
        this.category = category;
        this.holder = holder;
    }

    @Override
    public void onSuccess(int statusCode, KtcCardStatus model) {
        presenter.view.openItemDetails(item, category, model, holder);
    }

    @Override
    public void onError(String errorMessage, ErrorType errorType, int statusCode) {
        presenter.view.showError(errorMessage, errorType);
    }
}
