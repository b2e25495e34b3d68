/*
 * Loads currencies from the currency service, either one by id or a first page of the list. Each
 * caller callback is wrapped in a forwarder that adapts the service's three-argument responses to
 * the loader callbacks. Every call goes to the service, because unlike the platform and gift-card
 * repositories there is no cache check first.
 */
package net.landavo.utils.currency;

import java.util.List;

import net.landavo.R;
import net.landavo.api.callback.ResponseListener;
import net.landavo.api.service.CurrencyService;
import net.landavo.commonnetwork.models.Currency;
import net.landavo.commonnetwork.models.parameters.RequestParameters;
import net.landavo.resources.ResourceStrings;
import net.landavo.utils.loaders.BaseLoader;
import net.landavo.utils.loaders.ItemListener;
import net.landavo.utils.loaders.ListLoader;

public class CurrencyRepository extends BaseLoader<CurrencyService, Currency> implements ItemListener<Currency, String> {

    public CurrencyRepository(ResourceStrings resources) {
        super(resources);
    }

    @Override
    protected CurrencyService createService() {
        // The base URL comes from the api_host resource through the versioned-path helper.
        String apiHost = resources.getVersionedPath(R.string.api_host);
        return new CurrencyService(apiHost);
    }

    public void fetch(String currencyId, ItemCallback<Currency> listener) {
        // A new forwarder is made for each call, so overlapping fetches each keep their own
        // listener.
        CurrencyForwarder forwarder = new CurrencyForwarder(this, listener);

        getService().getCurrency(currencyId, forwarder);
    }

    @Override
    public void load(ListLoader.ListCallback<Currency> listener) {
        RequestParameters requestParameters = new RequestParameters();
        // The list request is capped at 30 items, and no other parameter is set here, so only one
        // page is asked for.
        requestParameters.setLimit(30);

        ResponseListener<List<Currency>> forwarder = new CurrencyListForwarder(this, listener);

        getService().getCurrencies(requestParameters, forwarder);
    }

}
