/*
 * Handles the reply to the add request that updateItemQuantity sends for a queued item, and picks
 * a follow-up by HTTP status. Success drops the item from local storage and marks its product
 * added, which refreshes the cart once nothing is pending. Unlisted error codes show an item error
 * whose retry repeats the same add.
 */
package net.landavo.scenes.cart;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.CartItem;
import net.landavo.utils.offline.CallbackRetryRequest;

class CartItemUpdateCallback implements ResponseListener<Void> {

    final CartItem item;
    final int quantity;
    final CartPresenterImpl presenter;

    CartItemUpdateCallback( CartPresenterImpl presenter, CartItem item, int quantity ) {
        this.presenter = presenter;
        this.item = item;
        this.quantity = quantity;
    }

    @Override
    public void onSuccess(int id, Void data) {
        presenter.cartStorage.removeItem(item.getItemId());
        presenter.markProductAdded(item.getProductId());
    }

    @Override
    public void onError(String error, ErrorType errorType, int statusCode) {
        // A 400 drops the stored item and retries the add through the category's price entry,
        // using addProductByPrice.
        if (statusCode == 400) {
            presenter.cartStorage.removeItem(item.getItemId());
            presenter.addProductByPrice(item.getProductId(), item.getCategoryId(), item.getDesign(), quantity, item);
            return;
        }
        // The quantity of this product is raised once the cart items are loaded again
        if (statusCode == 409) {
            presenter.pendingQuantityIds.add(item.getProductId());
            onSuccess(statusCode, null);
            return;
        }

        if (statusCode == 404) {
            presenter.view.removeItemView(item);
            onSuccess(statusCode, null);
            return;
        }
        // A 500 shows no error. It marks the product processed and, once no adds remain, clears
        // the server cart through reloadCart.
        if (statusCode == 500) {
            presenter.addedProductIds.add(item.getProductId());
            if (!presenter.hasPendingItems()) {
                presenter.reloadCart();
            }
            return;
        }

        presenter.view.showItemError(error, errorType, new CallbackRetryRequest(
                () -> presenter.updateItemQuantity(item, quantity)));
    }
}
