package net.landavo.scenes.profile.lists.currency;

import net.landavo.scenes.profile.lists.currency.model.Currency2;
import net.landavo.utils.bases.chooser.ChooserPresenter;

/**
 * Presenter contract for the currency chooser. Rows are Currency2 items indexed by list position.
 */
public interface CurrencyPresenter extends ChooserPresenter<Currency2, CurrencyListView> {
    void fetchCurrencies();

    void onItemSelected(final int position);
}
