/*
 * Receives the network response for one category request. On success it stores the category in
 * CategoryCache, then forwards the result or the error to the caller's callback, which may be
 * null.
 */
package net.landavo.utils.loaders.categories;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.Category;

class CategoryResponseHandler implements ResponseListener<Category> {

    final RemoteCategoryLoader owner;
    final CategoryLoader.CategoryCallback callback;

    CategoryResponseHandler(RemoteCategoryLoader owner, CategoryLoader.CategoryCallback listener) {
        this.owner = owner;
        callback = listener;
    }

    @Override
    public void onSuccess(int responseCode, Category responseBody) {
        // The category is cached before the callback runs, and even when there is no callback, so
        // a loadCategory made from inside onSuccess already finds it in the cache.
        CategoryCache.addCategory(responseBody);

        if (callback != null) {
            callback.onSuccess(responseBody);
        }
    }

    @Override
    public void onError(String localizedError, ErrorType serverError, int statusCode) {
        if (callback != null) {
            callback.onError(localizedError, serverError);
        }
    }
}
