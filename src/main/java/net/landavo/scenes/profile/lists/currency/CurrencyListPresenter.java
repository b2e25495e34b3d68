/*
 * Drives the currency chooser. Fetching shows progress and asks the repository for the list.
 * Success stores the list and publishes rows labelled with each currency code, while failure hands
 * the view a retry request bound back to this presenter. restoreState matches against the stored
 * list and onItemSelected indexes into it, so a selection needs a completed load.
 */
package net.landavo.scenes.profile.lists.currency;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.Currency;
import net.landavo.resources.ResourceStrings;
import net.landavo.scenes.profile.lists.currency.model.CurrencyItem;
import net.landavo.utils.currency.CurrencyRepository;
import net.landavo.utils.loaders.ListLoader;
import net.landavo.utils.offline.CallbackRetryRequest;

/**
 * Loads currencies, maps them to CurrencyItem rows and retries through CallbackRetryRequest.
 */
public class CurrencyListPresenter implements CurrencyPresenter,
        ListLoader.ListCallback<Currency>, CallbackRetryRequest.RetryAction {
    private CurrencyListView view;
    private CurrencyRepository loader;
    private List<Currency> currencies;
    private ArrayList<CurrencyItem> items;
    /**
     * Stays at -1 until a restored currency matches; a later restore with no match keeps the old
     * value.
     */
    private int selectedIndex = -1;

    public CurrencyListPresenter(final ResourceStrings stringProvider) {
        loader = new CurrencyRepository(stringProvider);
    }

    private void publishCurrencies() {
        final ArrayList<CurrencyItem> items = new ArrayList<>();
        for (final Currency currency : currencies) {
            // Ids are list positions; in a list of distinct entries the second currency gets id 1,
            // which matches its adapter row.
            final int index = currencies.indexOf(currency);
            items.add(new CurrencyItem(index, currency.getCode()));
        }
        this.items = items;
        view.showCurrencies(items);
    }

    @Override
    public void fetchCurrencies() {
        view.showProgress();
        loader.load(this);
    }

    // Retry after a failed load
    @Override
    public void perform() {
        fetchCurrencies();
    }

    @Override
    public void onError(final String err, final ErrorType errorType) {
        // The raw error text goes to the view together with a request that wraps this presenter.
        view.showError(err, new CallbackRetryRequest(this));
    }

    @Override
    public void onSuccess(final List<Currency> code) {
        this.currencies = code;
        publishCurrencies();
    }

    @Override
    public void attachView(final CurrencyListView view) {
        this.view = view;
        this.view.onViewReady();
    }

    @Override
    public void restoreState(final Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }

        final Currency temp = savedInstanceState.getParcelable("selectedItemExtra");
        if (temp != null && currencies != null) {
            for (final Currency currency : currencies) {
                // Currencies count as matching when compareTo returns 0; with several matches the
                // last index wins, and with none the index stays as it was.
                if (temp.compareTo(currency) == 0) {
                    selectedIndex = currencies.indexOf(currency);
                }
            }
        }

        view.highlightItem(selectedIndex);
    }

    @Override
    public void onItemSelected(final int index) {
        final Currency selectedCurrency = currencies.get(index);
        view.returnSelectedCurrency(selectedCurrency);
    }
}
