/*
 * Contract for fetching one Category by id. The result reaches a CategoryCallback as either the
 * category or an error message and type.
 */
package net.landavo.utils.loaders.categories;

import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.Category;

public interface CategoryLoader {

    void loadCategory(int id, CategoryCallback listener);

    interface CategoryCallback {

        void onSuccess(Category category);

        void onError(String message, ErrorType error);
    }
}
