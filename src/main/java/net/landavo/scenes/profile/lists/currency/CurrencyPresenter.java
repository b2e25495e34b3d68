package net.landavo.scenes.profile.lists.currency;

import net.landavo.scenes.profile.lists.currency.model.CurrencyItem;
import net.landavo.utils.bases.chooser.ChooserPresenter;

/**
 * Presenter contract for the currency chooser. Rows are CurrencyItem items indexed by list position.
 */
public interface CurrencyPresenter extends ChooserPresenter<CurrencyItem, CurrencyListView> {
    void fetchCurrencies();

    void onItemSelected(final int position);
}
