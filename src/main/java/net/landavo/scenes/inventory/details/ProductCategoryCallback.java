package net.landavo.scenes.inventory.details;

import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.Category;
import net.landavo.commonnetwork.models.inventory.InventoryItem;
import net.landavo.utils.loaders.categories.CategoryLoader;

/**
 * Receives the remote category for the item presenter and forwards the result or error to its
 * view.
 */
class ProductCategoryCallback implements CategoryLoader.CategoryCallback {

    final InventoryItemPresenter presenter;

    ProductCategoryCallback(final InventoryItemPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(final String content, final ErrorType errorType) {
        presenter.itemView.showError(content, errorType);
    }

    @Override
    public void onSuccess(final Category category) {
        // Stores the category on the presenter, so loadItem shows the details now and later
        // without another request.
        presenter.category = category;
        presenter.loadItem();
    }
}
