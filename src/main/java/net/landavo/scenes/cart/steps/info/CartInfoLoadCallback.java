/*
 * Stores the fetched cart on the presenter before showing it, so later loadCart calls reuse it
 * without a request. On failure the view shows a load error whose retry calls loadCart again.
 */
package net.landavo.scenes.cart.steps.info;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.CartInfo;
import net.landavo.utils.offline.CallbackRetryRequest;

class CartInfoLoadCallback implements ResponseListener<CartInfo> {
    final CheckoutInfoPresenter presenter;

    CartInfoLoadCallback(final CheckoutInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(final int status, final CartInfo data) {
        presenter.cartInfo = data;
        presenter.showCartInfo(data);
    }

    @Override
    public void onError(final String message, final ErrorType type, final int status) {
        presenter.view.showLoadError(message, type, new CallbackRetryRequest(() -> presenter.loadCart()));
    }
}
