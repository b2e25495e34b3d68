/*
 * Wraps a category-load callback for the cart presenter. Results pass through unchanged. On error
 * the wrapped callback is told first, and then the cart view shows a category error whose retry
 * reloads the same category id with the same callback.
 */
package net.landavo.scenes.cart;

import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.Category;
import net.landavo.utils.loaders.categories.CategoryLoader;
import net.landavo.utils.offline.CallbackRetryRequest;

class CategoryCallbackWrapper implements CategoryLoader.CategoryCallback {

    final CategoryLoader.CategoryCallback callback;
    final int categoryId;
    final CartPresenterImpl presenter;

    CategoryCallbackWrapper(CartPresenterImpl presenter, CategoryLoader.CategoryCallback callback, int categoryId) {
        this.presenter = presenter;
        this.callback = callback;
        this.categoryId = categoryId;
    }

    @Override
    public void onError(String error, ErrorType errorType) {
        callback.onError(error, errorType);
        presenter.view.showCategoryError(error, errorType, new CallbackRetryRequest(
                () -> presenter.loadCategory(categoryId, callback)));
    }

    @Override
    public void onSuccess(Category category) {
        callback.onSuccess(category);
    }
}
