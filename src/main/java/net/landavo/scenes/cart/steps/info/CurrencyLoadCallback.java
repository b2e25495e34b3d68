/*
 * Loads the model for the session currency before anything priced. On success it stores the model
 * in the settings and only then loads the cart, whose totals are formatted with it. On failure a
 * load error offers a retry of the currency fetch.
 */
package net.landavo.scenes.cart.steps.info;

import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.Currency;
import net.landavo.utils.loaders.ItemListener;
import net.landavo.utils.offline.CallbackRetryRequest;

class CurrencyLoadCallback implements ItemListener.ItemCallback<Currency> {
    final CheckoutInfoPresenter presenter;

    CurrencyLoadCallback(final CheckoutInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(final String message, final ErrorType type) {
        presenter.view.showLoadError(message, type, new CallbackRetryRequest(() -> presenter.loadCurrencies()));
    }

    @Override
    public void onSuccess(final Currency data) {
        presenter.settings.withCurrencyModel(data);
        presenter.loadCart();
    }
}
