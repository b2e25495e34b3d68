/*
 * Receives the category lookup started by a tap on an inventory item and passes the result on. A
 * loaded category goes to resolveKtcStatus together with the stored item and view holder. A
 * failure goes to the view's showError, which in the activity also closes the loading dialog.
 */
package net.landavo.scenes.inventory.collections;

import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.Category;
import net.landavo.commonnetwork.models.inventory.InventoryItem;
import net.landavo.scenes.inventory.viewholder.InventoryItemViewHolder;
import net.landavo.utils.loaders.categories.CategoryLoader;

class ItemCategoryCallback implements CategoryLoader.CategoryCallback {
    final InventoryCollectionPresenterImpl presenter;
    final InventoryItem item;
    final InventoryItemViewHolder holder;

    ItemCategoryCallback(InventoryCollectionPresenterImpl presenter, InventoryItem item, InventoryItemViewHolder holder) {
        this.presenter = presenter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onError(String errorMessage, ErrorType errorType) {
        presenter.view.showError(errorMessage, errorType);
    }

    @Override
    public void onSuccess(Category category) {
        presenter.resolveKtcStatus(item, category, holder);
    }
}
