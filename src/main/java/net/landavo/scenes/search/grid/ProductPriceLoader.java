/*
 * Loads the price of a product by id and reports it through PriceCallback, which has a success
 * path and an error path.
 */
package net.landavo.scenes.search.grid;

import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.ProductPrice;

public interface ProductPriceLoader {

    interface PriceCallback {

        void onSuccess(ProductPrice priceData);

        void onError(String error, ErrorType errorType);
    }

    void loadPrice(int productId, PriceCallback callback);
}
