/*
 * Handles the reply to adding a product to the cart and routes each outcome to the presenter's
 * view or back into the presenter. On success the view is told the product was added. A 409 starts
 * the presenter's cart-line increment for the same product. A 500 shows the server's message
 * without a retry. Any other failure offers a new AddToCartJob that repeats the add for this
 * product.
 */
package net.landavo.scenes.category.presenter;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.Product;

/**
 * Result of putting the product into the cart. A product that is already there (409) gets its
 * cart line raised by one instead.
 */
class AddToCartCallback implements ResponseListener<Void> {
    final CategoryPresenter presenter;
    final Product product;

    AddToCartCallback(CategoryPresenter presenter, Product product) {
        this.presenter = presenter;
        this.product = product;
    }

    @Override
    public void onSuccess(int responseCode, Void value) {
        presenter.categoryView.showBuyNow();
    }

    @Override
    public void onError(String errorMessage, ErrorType type, int responseCode) {
        if (responseCode == 409) {
            presenter.enqueueCartAdd(product);
            return;
        }
        // A 500 carries the cart's own rule (e.g. cryptocurrency only on its own), which a retry
        // would not change.
        if (responseCode == 500) {
            presenter.categoryView.showMessage(errorMessage);
            return;
        }
        presenter.categoryView.showErrorWithAction(errorMessage, type, presenter.new AddToCartJob(product));
    }
}
