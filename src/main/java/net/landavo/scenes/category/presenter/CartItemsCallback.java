/*
 * Hands the cart lines from the server to the presenter, which raises the line of the given
 * product. A null body becomes an empty list, so incrementCartItem always receives a list. A
 * failure opens a dialog whose retry repeats the whole add with a new AddToCartJob, not just the
 * cart read.
 */
package net.landavo.scenes.category.presenter;

import java.util.ArrayList;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.CartItem;
import net.landavo.commonnetwork.models.Product;

/**
 * Receives the cart lines so the line of the product can be raised by one.
 */
class CartItemsCallback implements ResponseListener<ArrayList<CartItem>> {
    final CategoryPresenter presenter;
    final Product product;

    CartItemsCallback(CategoryPresenter presenter, Product product) {
        this.presenter = presenter;
        this.product = product;
    }

    @Override
    public void onSuccess(int responseCode, ArrayList<CartItem> cartItems) {
        presenter.incrementCartItem(cartItems == null ? new ArrayList<>() : cartItems, product);
    }

    @Override
    public void onError(String errorMessage, ErrorType type, int responseCode) {
        presenter.categoryView.showErrorDialog(errorMessage, type, presenter.new AddToCartJob(product));
    }
}
