/*
 * Relays the outcome of a currency-list service request to a list callback, passing the list on
 * unchanged and dropping the status code; nothing is cached.
 */
package net.landavo.utils.currency;

import java.util.List;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.Currency;
import net.landavo.utils.loaders.ListLoader;

class CurrencyListForwarder implements ResponseListener<List<Currency>> {

    final CurrencyRepository repository;
    final ListLoader.ListCallback listener;

    CurrencyListForwarder(CurrencyRepository repository, ListLoader.ListCallback listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public void onSuccess(int statusCode, List<Currency> response) {

        // With a null listener both the list and any error are silently discarded.
        if (null != listener) {
            listener.onSuccess(response);
        }
    }

    @Override
    public void onError(String error, ErrorType errorKind, int errorStatusCode) {

        // Only the message and error kind are passed on; the status code is lost here.
        if (null != listener) {
            listener.onError(error, errorKind);
        }
    }
}
