/*
 * Adds a country fetch trigger and a row-position tap handler to the chooser presenter contract.
 */
package net.landavo.scenes.profile.lists.country;

import net.landavo.utils.bases.chooser.ChooserPresenter;

public interface CountryPresenter extends ChooserPresenter<CountryItem, CountryListView> {
    void fetchCountries();

    void onItemSelected(final int position);
}
