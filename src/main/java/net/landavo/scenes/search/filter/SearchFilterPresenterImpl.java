/*
 * Holds the filter screen's SearchParameters and connects the view's controls to them. Prices use
 * 101 slider steps from 0 to a max price, which comes either from a one-item search sorted by
 * min_price descending or from saved state. Two VatObjects convert each slider's step between
 * gross, shown, and net, stored. Genre groups are a fixed list whose selection is folded into a
 * comma-joined genre string and read back from it. Because view is set only in showData, that call
 * must come before any method that touches the view.
 */
package net.landavo.scenes.search.filter;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.landavo.R;
import net.landavo.api.ErrorType;
import net.landavo.api.callback.CallbackDispatcher;
import net.landavo.api.service.SingleProductService;
import net.landavo.commonnetwork.models.Currency;
import net.landavo.commonnetwork.models.Platform;
import net.landavo.commonnetwork.models.Region;
import net.landavo.commonnetwork.models.parameters.VatObject;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;
import net.landavo.scenes.search.api.SearchRepository;
import net.landavo.scenes.search.filter.genre.FilterType;
import net.landavo.scenes.search.filter.genre.GenreUtils;
import net.landavo.scenes.search.network.models.SearchResult;
import net.landavo.scenes.search.network.models.parameters.SearchParameters;
import net.landavo.utils.PriceFormatter;
import net.landavo.utils.loaders.ListLoader;
import net.landavo.utils.platform.PlatformRepository;
import net.landavo.utils.regions.RegionRepository;
import net.landavo.utils.offline.CallbackRetryRequest;

public class SearchFilterPresenterImpl implements SearchFilterPresenter{

    /**
     * setMaxPrice never lets the max price fall below COUNT_MIN + 1, that is 1.
     */
    private static final int COUNT_MIN = 0;
    /**
     * Max price used when the max-price search returns no items.
     */
    private static final int DEFAUL_PRICE = 100;

    /**
     * Index i is slider position i; after buildPriceSteps it holds 101 values, the last being the
     * exact max price.
     */
    private final ArrayList<Float> priceSteps;

    SearchFilterView view;

    private SearchRepository searchApi;

    private SingleProductService productApi;

    private ListLoader<Platform> platformLoader;

    private ListLoader<Region> regionLoader;

    private final List<FilterType> genreItems;

    private final AppState currencyProvider;

    private SearchParameters searchParams;

    private String query;

    /**
     * Null means the max price is not yet known, which makes refreshPrices run a search; it is
     * saved as -1 in that case.
     */
    private Double maxPrice;

    private Currency currency;

    /**
     * Package-visible so ProductLoadCallback can set their VAT rate.
     */
    VatObject minVat;

    VatObject maxVat;

    public SearchFilterPresenterImpl(ResourceStrings resources, AppState appState) {
        searchApi = new SearchRepository(resources.getVersionedPath(R.string.search_host),
                resources.getString(R.string.search_user), resources.getString(R.string.search_password));
        productApi = new SingleProductService(resources.getVersionedPath(R.string.api_host));
        platformLoader = new PlatformRepository(resources);
        regionLoader = new RegionRepository(resources);
        currencyProvider = appState;
        searchParams = new SearchParameters();
        genreItems = GenreUtils.createGenreItems();
        priceSteps = new ArrayList<>();
        maxVat = new VatObject(VatObject.Type.MAX);
        minVat = new VatObject(VatObject.Type.MIN);
    }

    private CharSequence formatPrice(Float price) {
        return PriceFormatter.spannablePrice((double) price, getCurrency());
    }

    /**
     * The first item's min price is passed to maxVat as a gross price and read back as the new
     * max; a null or empty result falls back to 100.
     */
    private void onSearchResult(int count, SearchResult result) {
        double newMaxPrice = DEFAUL_PRICE;
        if (result != null && result.getItems() != null && result.getItems().size() != 0) {
            maxVat.updateGross(result.getItems().get(0).getMinPrice());
            newMaxPrice = maxVat.getGrossPrice();
        }
        maxPrice = newMaxPrice;
        updatePriceRange(maxPrice);
    }

    private void updatePriceRange(Double maxPrice) {
        buildPriceSteps(maxPrice);
        if (searchParams.getPriceFrom() != null) {
            minVat.updateGross(searchParams.getPriceFrom());
        }
        if (searchParams.getPriceTo() != null) {
            maxVat.updateGross(searchParams.getPriceTo());
        }
        // The slider range ends at index 100; each thumb goes to the step nearest its current
        // gross price, or null when that price is null.
        this.view.initPriceSliders(maxPrice, priceSteps.size() - 1, findPriceStepIndex(minVat.getGrossPrice()), findPriceStepIndex(maxVat.getGrossPrice()));
    }

    private void loadProducts(Runnable callback) {
        view.hidePriceSliders();
        // Sliders stay hidden until ProductLoadCallback shows them again.
        productApi.getProductById(1290829, new ProductLoadCallback(this, callback));
    }

    private void onRequestError(final String msg, ErrorType type, int reqId) {
        // Retrying repeats refreshPrices.
        view.onTypesError(msg, type, new CallbackRetryRequest(this::refreshPrices));
    }

    private int[] parseGenreIds(final String genres) {
        if (genres == null || genres.isEmpty()) {
            return new int[0];
        }
        // Integer.parseInt throws NumberFormatException for any part that is not a plain integer.
        String[] substrings = genres.split(String.valueOf(','));
        int[] res = new int[substrings.length];
        for (int i = 0; i < substrings.length; i++) {
            res[i] = Integer.parseInt(substrings[i]);
        }
        return res;
    }

    /**
     * Tries an exact match first, then the step with the smallest absolute difference. With max
     * 250 the steps are 0, 2, 5, 7, 10, ..., so a price of 8 maps to index 3, the value 7.
     */
    private Integer findPriceStepIndex(final Float price) {
        if (price == null)
            return null;
        int idx = priceSteps.indexOf(price);
        if (idx >= 0)
            return idx;
        Float closest = Collections.min(priceSteps, (o1, o2) -> {
            float d1 = Math.abs(o1 - price);
            float d2 = Math.abs(o2 - price);
            return Float.compare(d1, d2);
        });
        return priceSteps.indexOf(closest);

    }

    /**
     * With max 250 the step is 2.5, giving floored values 0, 2, 5, 7, ..., 247 and then 250. Below
     * a max of 100 neighbouring steps repeat, and indexOf finds only the first of a run.
     */
    private void buildPriceSteps(Double maxPrice) {
        priceSteps.clear();
        float step = (float) (maxPrice / 100);
        float s = 0.0f;
        for (int i = 0; i < 100; i++, s = s + step) {
            priceSteps.add((float) Math.floor(s));
        }
        priceSteps.add(maxPrice.floatValue());
    }

    private Currency getCurrency() {
        if (currency == null) {
            currency = currencyProvider.getCurrencyModel();
        }
        return currency;
    }

    /**
     * Builds parameters for a single result sorted by price in descending
     * order, used to find out the highest available price.
     *
     * @return instance of {@link SearchParameters} ready for "find-out-max"
     * request
     */
    private SearchParameters buildDefaultParameters() {
        SearchParameters params = new SearchParameters();
        params.setLimit(1);
        params.setSortField("min_price");
        params.setSortDir("desc");
        return params;
    }

    /**
     * Id 7829 is the "all platforms" entry; selectPlatform turns it into no platform filter, and
     * currentPlatform returns it when none is set.
     */
    final Platform createAllPlatform() {
        return new Platform(7829, view.getAllPlatformsLabel());
    }

    /**
     * Id 7839 plays the same part for regions.
     */
    final Region createAllRegion() {
        return new Region(7839, view.getAllRegionsLabel());
    }

    final Integer currentPlatform() {
        Integer def = searchParams.getPlatform();
        return def != null ? def : Integer.valueOf(7829);
    }

    final Integer currentRegion() {
        Integer def = searchParams.getRegion();
        return def != null ? def : Integer.valueOf(7839);
    }

    private void updateGenreParameter() {
        String param;
        // no genre filter when nothing is selected
        if (allGenresUnchecked()) {
            param = null;
        } else {
            // Joins the id strings of the selected groups; with games and VR selected this gives
            // the games ids followed by ",25".
            StringBuilder buf = new StringBuilder();
            boolean first = true;
            for (FilterType item : genreItems) {
                if (!item.isSelected())
                    continue;
                if (!first)
                    buf.append(',');
                buf.append(item.getGenreIdsString());
                first = false;
            }
            param = buf.toString();
            // If the selected groups give only empty strings, Integer.MAX_VALUE is sent rather
            // than an empty genre list.
            if (param.isEmpty()) {
                param = String.valueOf(Integer.MAX_VALUE);
            }
        }
        searchParams.setGenres(param);
    }

    private boolean allGenresUnchecked() {
        for (FilterType item : genreItems) {
            if (item.isSelected()) {
                return false;
            }
        }
        return true;
    }

    private void syncGenreSelection() {
        // Sorted so each group's ids can be found by binary search.
        final int[] searchGenres = parseGenreIds(searchParams.getGenres());
        Arrays.sort(searchGenres);

        // identify selected items
        for (FilterType item : genreItems) {

            // A group is selected when any of its ids is in the current genre string; "22,25"
            // selects the soft and VR groups, and an empty string deselects all.
            final int[] genres = GenreUtils.getGenreIds(item.getId());
            boolean match = false;

            if (searchGenres.length != 0 && genres != null) {
                for (int genre : genres) {
                    if (Arrays.binarySearch(searchGenres, genre) >= 0) {
                        match = true;
                        break;
                    }
                }
            }
            item.setSelected(match);
        }
    }

    @Override
    public void clearAll() {
        // The product load runs first so the VAT rates are in place before the price range is
        // rebuilt.
        loadProducts(this::refreshPrices);
    }

    @Override
    public void submit() {
        view.returnResult(searchParams);
    }

    @Override
    public void resetPlatforms() {
        syncGenreSelection();
        view.showTypes(genreItems);
    }

    void refreshPrices() {
        if (maxPrice == null) {
            view.showPriceLoading();

            searchApi.search(1, query, buildDefaultParameters(), new CallbackDispatcher<SearchResult>(
                    (c, result) -> onSearchResult(c, result),
                    (m, t, p) -> onRequestError(m, t, p)
            ));
        } else {
            // A known max price is fed back into maxVat before the range is rebuilt, and no search
            // is made.
            maxVat.updateNett(maxPrice.floatValue());
            updatePriceRange(maxPrice);
        }
    }

    @Override
    public void restoreState(Bundle extras) {
        if (extras == null)
            return;
        SearchParameters restoredParams = extras.getParcelable("curr_search_params");
        searchParams = restoredParams == null ? searchParams : restoredParams;
        // -1 is what saveState writes when the max price is unknown.
        maxPrice = extras.getDouble("max_price_value", -1d);
        if (maxPrice < 0) {
            maxPrice = null;
        }
        if (searchParams == null) {
            view.restoreMetaCritic(null);
        } else {
            view.restoreMetaCritic(searchParams.getMetacriticScoreFrom());
        }
    }

    @Override
    public void selectMetaCriticValue(Integer selection) {
        // Choosing the value that is already set clears it, so the same control toggles the filter
        // off.
        if (selection.equals(searchParams.getMetacriticScoreFrom())) {
            selection = null;
        }
        searchParams.setMetacriticScoreFrom(selection);
        view.onMetaCriticChanged(selection);
    }

    @Override
    public void selectPlatform(Platform item) {
        // The "all" entry clears the platform filter instead of storing its id.
        if (item.getPlatformId() == 7829) {
            searchParams.setPlatform(null);
        } else {
            searchParams.setPlatform(item.getPlatformId());
        }

    }

    @Override
    public void onTypeSelected(final FilterType item) {
        view.trackGenre(item.getTrackingId());
        // Rebuilds the genre parameter from every item's current selection, not just the item
        // passed in.
        updateGenreParameter();
    }

    @Override
    public void showData(final SearchFilterView view) {
        this.view = view;
        this.view.resetFilters();
    }

    @Override
    public void saveState(Bundle extras) {
        extras.putParcelable("curr_search_params", searchParams);
        extras.putDouble("max_price_value", maxPrice == null ? -1d : maxPrice);
    }

    @Override
    public void selectRegion(Region item) {
        if (item.getRegionId() == 7839) {
            searchParams.setRegion(null);
        } else {
            searchParams.setRegion(item.getRegionId());
        }
    }

    @Override
    public void loadParameters(Bundle extras) {
        if (extras == null)
            return;
        // This replaces the parameters with the bundle's, keeping the current ones when it holds none.
        SearchParameters loadedParams = extras.getParcelable("search_params");
        searchParams = loadedParams == null ? searchParams : loadedParams;
        view.selectMetaCritic(searchParams == null ? null : searchParams.getMetacriticScoreFrom());
        // Used as the query of the max-price search in refreshPrices.
        query = extras.getString("search_query");
    }

    @Override
    public void setMinPrice(int value) {
        // The max thumb sits at the last step while no upper bound is set.
        Float maxSelected;
        if (searchParams.getPriceTo() == null) {
            maxSelected = priceSteps.get(priceSteps.size() - 1);
        } else {
            maxSelected = maxVat.getGrossPrice();
        }
        Float actualPrice = priceSteps.get(value);
        minVat.updateNett(actualPrice);
        Float grossPrice = minVat.getGrossPrice();
        view.showMinPrice(grossPrice, formatPrice(grossPrice));
        // Index 0 means no lower bound.
        searchParams.setPriceFrom(value == 0 ? null : minVat.getNetPrice());
        // When the new minimum passes the max thumb, that thumb moves to the same index and the
        // upper bound becomes the minimum's net price.
        if (maxSelected < grossPrice) {
            view.showMaxPrice(actualPrice, formatPrice(actualPrice));
            view.setMaxPriceProgress(value);
            searchParams.setPriceTo(minVat.getNetPrice());
        }
    }

    @Override
    public void setMaxPrice(int value) {
        float minSelected;
        if (searchParams.getPriceFrom() == null) {
            minSelected = priceSteps.get(0);
        } else {
            minSelected = minVat.getGrossPrice();
        }
        // With max 250, index 40 gives the step value 100; index 0 gives 0, which is raised to 1
        // below.
        float actualPrice = priceSteps.get(value);
        if (actualPrice < COUNT_MIN + 1) { // the maximum price is at least 1
            actualPrice = COUNT_MIN + 1;
        }
        maxVat.updateNett(actualPrice);
        view.showMaxPrice(maxVat.getGrossPrice(), formatPrice(maxVat.getGrossPrice()));
        // The last index means no upper bound.
        searchParams.setPriceTo(value == priceSteps.size() - 1 ? null : maxVat.getNetPrice());
        // When the new maximum falls below the min thumb, that thumb moves to the same index and
        // the lower bound becomes the maximum's net price.
        if (minSelected > actualPrice) {
            view.showMinPrice(actualPrice, formatPrice(actualPrice));
            view.setMinPriceProgress(value);
            searchParams.setPriceFrom(maxVat.getNetPrice());
        }

    }

    @Override
    public void resetRegions() {
        view.showRegionsLoading();
        regionLoader.load(new RegionLoadCallback(this));
    }

    @Override
    public void resetTypes() {
        view.showPlatformsLoading();
        // The loading indicator is shown before the load starts, and PlatformListCallback receives
        // the result.
        platformLoader.load(new PlatformListCallback(this));
    }
}
