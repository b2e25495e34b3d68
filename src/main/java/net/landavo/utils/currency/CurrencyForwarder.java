/*
 * Relays the outcome of a single-currency service request to an item callback and drops the HTTP
 * status code; unlike the platform and gift-card forwarders, it stores nothing in a cache.
 */
package net.landavo.utils.currency;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.Currency;
import net.landavo.utils.loaders.ItemListener;

class CurrencyForwarder implements ResponseListener<Currency> {

    final CurrencyRepository repository;
    final ItemListener.ItemCallback<Currency> listener;


    CurrencyForwarder(CurrencyRepository repository, ItemListener.ItemCallback<Currency> listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public void onSuccess(int statusCode, Currency response) {
        // With a null listener the result is silently discarded, so a caller can start a request
        // without handling its outcome.
        if (null != listener) {
            listener.onSuccess(response);
        }
    }

    @Override
    public void onError(String error, ErrorType errorKind, int errorStatusCode) {
        // Only the message and error kind reach the callback; the status code is not passed on.
        if (null == listener) {
            return;
        } else {
            listener.onError(error, errorKind);
        }
    }
}
