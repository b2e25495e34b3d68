/*
 * Receives the cart-info reply for CartPresenterImpl. Success stores the info on the presenter and
 * passes it to applyCartInfo with the same forceRefresh flag. An error shows a zero total and an
 * error whose retry calls loadCartInfo again.
 */
package net.landavo.scenes.cart;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.CartInfo;
import net.landavo.utils.offline.CallbackRetryRequest;

class CartInfoCallback implements ResponseListener<CartInfo> {

    final boolean forceRefresh;
    final CartPresenterImpl presenter;

    CartInfoCallback( CartPresenterImpl presenter, boolean forceRefresh ) {
        this.presenter = presenter;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void onSuccess(int id, CartInfo data) {
        presenter.cartInfo = data;
        presenter.applyCartInfo(presenter.cartInfo, forceRefresh);

    }

    @Override
    public void onError(String error, ErrorType errorType, int statusCode) {
        presenter.view.showCartTotal(0.0, presenter.currency);
        presenter.view.showCartInfoError(error, errorType, new CallbackRetryRequest(
                () -> presenter.loadCartInfo(forceRefresh)));
    }
}
