/*
 * Receives the cart-items reply. Success stores the list on the presenter and passes it to
 * applyCartItems, which draws it only once cart info exists. An error shows an items error whose
 * retry calls loadCartItems with the same flag; cartItems is still null then, so the retry really
 * fetches.
 */
package net.landavo.scenes.cart;

import java.util.ArrayList;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.CartItem;
import net.landavo.utils.offline.CallbackRetryRequest;

class CartItemsCallback implements ResponseListener<ArrayList<CartItem>> {

    final boolean forceRefresh;
    final CartPresenterImpl presenter;

    CartItemsCallback( CartPresenterImpl presenter, boolean forceRefresh ) {
        this.presenter = presenter;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void onSuccess(int id, ArrayList<CartItem> items) {
        presenter.cartItems = items;
        presenter.applyCartItems(items, forceRefresh);
    }

    @Override
    public void onError(String error, ErrorType errorType, int statusCode) {
        presenter.view.showCartItemsError(error, errorType, new CallbackRetryRequest(
                () -> presenter.loadCartItems(forceRefresh)));
    }
}
