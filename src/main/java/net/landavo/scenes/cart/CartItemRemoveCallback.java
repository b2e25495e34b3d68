/*
 * Handles the reply to a quantity update that sendItemQuantity sends for one item of a flushed
 * batch. On either outcome the item leaves the batch map and the presenter's pendingItemIds. Once
 * the batch map is empty, the presenter resets and reloads the cart.
 */
package net.landavo.scenes.cart;

import java.util.HashMap;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.CartItem;
import net.landavo.utils.offline.CallbackRetryRequest;

class CartItemRemoveCallback implements ResponseListener<Void> {

    final HashMap itemsMap;
    final CartItem item;
    final CartPresenterImpl presenter;

    CartItemRemoveCallback(CartPresenterImpl presenter, HashMap map, CartItem item) {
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
        // A 404 removes the item's row instead of offering a retry. Other errors offer a retry
        // that resends the quantity with the same batch map. Cleanup below runs in both cases.
        if (statusCode == 404) {
            presenter.view.removeItemView(item);
        } else {
            presenter.view.showRemoveError(error, errorType, new CallbackRetryRequest(
                    () -> presenter.sendItemQuantity(item, itemsMap)));
        }
        itemsMap.remove(item.getItemId());
        presenter.pendingItemIds.remove(item.getItemId());
        if (itemsMap.size() == 0) {
            presenter.resetCart();
        }
    }
}
