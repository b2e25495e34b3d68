/*
 * Response listener for cart calls that return no body. On success it closes the wallet dialog and
 * reloads the cart, and on error it passes the failure to the view's showError, which shows it
 * only while the wallet dialog is open.
 */
package net.landavo.scenes.cart;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;

class CartCallback implements ResponseListener<Void> {
    final CartPresenterImpl presenter;

    CartCallback(CartPresenterImpl cartPresenterImpl) {
        presenter = cartPresenterImpl;
    }

    @Override
    public void onSuccess(int responseCode, Void value) {
        presenter.view.hideLoading();
        presenter.clearAndReload();
    }

    @Override
    public void onError(String message, ErrorType errorType, int code) {
        presenter.view.showError(message, errorType, code);
    }
}
