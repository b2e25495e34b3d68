/*
 * Loads the country list, turns each country into a CountryItem whose id is its list position, and
 * feeds rows, errors and the selection back to the view. attachView makes the view start the load.
 * Loader callbacks store the countries that restoreState and onItemSelected later index into, so
 * onItemSelected needs a completed load.
 */
package net.landavo.scenes.profile.lists.country;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import net.landavo.R;
import net.landavo.api.ErrorType;
import net.landavo.session.AppState;
import net.landavo.resources.ResourceStrings;
import net.landavo.commonnetwork.models.kid.KidCountry;
import net.landavo.utils.loaders.ListLoader;
import net.landavo.utils.loaders.kidcountries.KidCountryLoader;

public class CountryListPresenter implements CountryPresenter,
        ListLoader.ListCallback<KidCountry> {

    private CountryListView view;
    private ListLoader<KidCountry> loader;
    private List<KidCountry> countries;
    private ArrayList<CountryItem> items;
    /**
     * Starts at -1, meaning no row is selected; a restore that finds no match keeps whatever value
     * was there before.
     */
    private int selectedIndex = -1;

    public CountryListPresenter(final ResourceStrings stringProvider,
                                final AppState appState) {
        loader = new KidCountryLoader(stringProvider, appState);
    }

    private void publishCountries() {
        final ArrayList<CountryItem> items = new ArrayList<>();
        for (final KidCountry country : countries) {
            // The row id is the country's position in the list; for three distinct countries, the
            // third gets id 2, which matches its adapter row index.
            final int index = countries.indexOf(country);
            items.add(new CountryItem(index, country.getCountryName()));
        }
        this.items = items;
        view.showCountries(items);
    }

    @Override
    public void fetchCountries() {
        view.showProgress();
        loader.load(this);
    }

    @Override
    public void onError(final String err, final ErrorType errorType) {
        view.showError(R.string.country_list_loading_error);
    }

    @Override
    public void onSuccess(final List<KidCountry> code) {
        this.countries = code;
        publishCountries();
    }

    @Override
    public void attachView(final CountryListView view) {
        this.view = view;
        this.view.onViewReady();
    }

    @Override
    public void restoreState(final Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }

        final KidCountry temp = savedInstanceState.getParcelable("selectedItemExtra");
        if (temp != null && countries != null) {
            for (final KidCountry country : countries) {
                // compareTo returning 0 counts as a match; if several countries match, the index
                // of the last one is kept.
                if (temp.compareTo(country) == 0) {
                    selectedIndex = countries.indexOf(country);
                }
            }
        }

        view.highlightItem(selectedIndex);
    }

    @Override
    public void onItemSelected(final int index) {
        // index is an adapter position, which equals the list index because the rows were built in
        // list order.
        final KidCountry selectedCountry = countries.get(index);
        view.returnSelectedCountry(selectedCountry);
    }
}
