/*
 * Callbacks the currency presenter uses to update the chooser screen and hand back the selected
 * currency.
 */
package net.landavo.scenes.profile.lists.currency;

import java.util.ArrayList;

import net.landavo.commonnetwork.models.Currency;
import net.landavo.scenes.profile.lists.currency.model.CurrencyItem;
import net.landavo.utils.bases.chooser.ChooserView;
import net.landavo.utils.offline.RetryRequest;

public interface CurrencyListView extends ChooserView {
    void showProgress();

    void onViewReady();

    /**
     * The retry request may be null, in which case the activity does not register it.
     */
    void showError(String err, RetryRequest callbackRetryRequest);

    void returnSelectedCurrency(Currency selectedCurrency);

    void showCurrencies(ArrayList<CurrencyItem> items);
}
