/*
 * Contract for the search screen's presenter. It combines view binding, platform, region and
 * product-price loading with search operations: query changes, explicit and trending searches,
 * price requests, paging through loadNextPage, and saving and restoring state in a Bundle, plus
 * resume and destroy hooks.
 */
package net.landavo.scenes.search;

import android.os.Bundle;

import net.landavo.scenes.search.grid.ProductPriceLoader;
import net.landavo.scenes.search.network.models.parameters.SearchParameters;
import net.landavo.utils.platform.PlatformCallback;
import net.landavo.utils.bases.BaseView;
import net.landavo.utils.regions.RegionLoader;

public interface SearchPresenter extends BaseView<SearchView>, PlatformCallback, RegionLoader, ProductPriceLoader {
    void search(String query);

    void setViewState(int searchMode);

    void onQueryChanged(String newQuery);

    void onSearchRequested();

    void onTrendingRequested();

    void onPricesRequested();

    void restoreState(Bundle savedInstanceState);

    void saveState(Bundle outState);

    void setParameters(SearchParameters parameters);

    void onResume();

    void onSearchStarted();

    void loadNextPage(int pages);

    void onDestroy();
}
