/*
 * Handles the result of adding a product to the cart. Success marks the product id as added. A 400
 * retries through the price-based add, a 409 records the id as a pending quantity, and a 404 or
 * 500 shows an error; each of these last three then completes as a success. Any other code queues
 * a retry of the same addProduct call.
 */
package net.landavo.scenes.cart;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.Product;
import net.landavo.utils.offline.CallbackRetryRequest;

class ProductCartCallback implements ResponseListener<Void> {
    final CartPresenterImpl presenter;
    final Product product;
    final int categoryId;
    final Integer designId;
    final int quantity;

    ProductCartCallback(CartPresenterImpl cartPresenterImpl, Product product, int categoryId, Integer designId, int quantity) {
        presenter = cartPresenterImpl;
        this.product = product;
        this.categoryId = categoryId;
        this.designId = designId;
        this.quantity = quantity;
    }

    @Override
    public void onSuccess(int responseCode, Void value) {
        presenter.markProductAdded(product.getId());
    }

    @Override
    public void onError(String message, ErrorType errorType, int code) {
        // A 400 retries the same add through the price-based path with the same category, design
        // and quantity.
        if (code == 400) {
            presenter.addProductByPrice(product.getId().intValue(), categoryId, designId, quantity, product);
            return;
        }
        // A 409 records the id in pendingQuantityIds and then marks the product as added.
        if (code == 409) {
            presenter.pendingQuantityIds.add(product.getId());
            this.onSuccess(code, null);
            return;
        }
        // A 404 shows the not-enough-quantity dialog for this product but still marks it added, so
        // the flow continues.
        if (code == 404) {
            presenter.view.showProductAddError(product);
            this.onSuccess(code, null);
            return;
        }
        if (code == 500) {
            presenter.view.showMessage(message);
            this.onSuccess(code, null);
            return;
        }
        // Other failures are queued as a retry that repeats addProduct with the same category,
        // design and quantity.
        presenter.view.showItemError(message, errorType, new CallbackRetryRequest(() -> presenter.addProduct(product, categoryId, designId, quantity)));
    }
}
