/*
 * Handles the reply to clearing the whole cart. Success forgets every recorded and queued add and
 * runs a full refresh. Failure shows an item error whose retry calls reloadCart again.
 */
package net.landavo.scenes.cart;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.utils.offline.CallbackRetryRequest;

class CartReloadCallback implements ResponseListener<Void> {

    final CartPresenterImpl presenter;

    CartReloadCallback(CartPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int id, Void data) {
        presenter.addedProductIds.clear();
        presenter.itemsToAdd.clear();
        presenter.refresh();
    }

    @Override
    public void onError(String error, ErrorType errorType, int statusCode) {
        presenter.view.showItemError(error, errorType, new CallbackRetryRequest(
                () -> presenter.reloadCart()));
    }
}
