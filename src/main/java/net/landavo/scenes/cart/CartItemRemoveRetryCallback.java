/*
 * Handles the reply to a delete that removeItem sends for a zero-quantity item. On both outcomes
 * it clears the item from the batch map and pendingItemIds, resetting the cart once the batch is
 * empty. On error it also shows a remove error whose retry calls removeItem again.
 */
package net.landavo.scenes.cart;

import java.util.HashMap;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.CartItem;
import net.landavo.utils.offline.CallbackRetryRequest;

class CartItemRemoveRetryCallback implements ResponseListener<Void> {

    final HashMap itemsMap;
    final CartItem item;
    final CartPresenterImpl presenter;

    CartItemRemoveRetryCallback(CartPresenterImpl presenter, HashMap map, CartItem item) {
        this.presenter = presenter;
        this.itemsMap = map;
        this.item = item;
    }

    @Override
    public void onSuccess(int id, Void data) {
        itemsMap.remove(item.getItemId());
        presenter.pendingItemIds.remove(item.getItemId());
        if (itemsMap.size() == 0) {
            presenter.resetCart();
        }
    }

    @Override
    public void onError(String error, ErrorType errorType, int statusCode) {
        presenter.view.showRemoveError(error, errorType, new CallbackRetryRequest(
                () -> presenter.removeItem(item, itemsMap)));
        // Cleanup runs after an error too. Otherwise pendingItemIds would stay non-empty, and
        // unforced applyCartInfo calls would keep drawing nothing.
        itemsMap.remove(item.getItemId());
        presenter.pendingItemIds.remove(item.getItemId());
        if (itemsMap.size() == 0) {
            presenter.resetCart();
        }
    }
}
