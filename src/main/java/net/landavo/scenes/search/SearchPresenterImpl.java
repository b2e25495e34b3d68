/*
 * Runs product search for a search screen: debounced suggestions while the user types, full
 * searches, paging, a per-product price cache, and saving and restoring all of this through a
 * Bundle. Typing goes through onQueryChanged, which records the query and, unless the searching
 * flag is set, schedules a SearchDebounceTask on a new Timer after 500 ms. searchNow and
 * performSearch call SearchRepository with the page reset to 0. lastQuery and results act as a
 * one-entry cache, so a repeated term is answered without a network call. Most methods call view
 * without a null check, so showData must run first.
 */
package net.landavo.scenes.search;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import net.landavo.R;
import net.landavo.api.ErrorType;
import net.landavo.api.callback.CallbackDispatcher;
import net.landavo.api.callback.ResponseListener;
import net.landavo.api.service.CatalogService;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;
import net.landavo.commonnetwork.models.Region;
import net.landavo.scenes.search.api.SearchRepository;
import net.landavo.scenes.search.grid.ProductPriceLoader;
import net.landavo.scenes.search.network.models.SearchResult;
import net.landavo.scenes.search.network.models.parameters.SearchParameters;
import net.landavo.utils.TimerProvider;
import net.landavo.utils.platform.PlatformCallback;
import net.landavo.utils.platform.PlatformRepository;
import net.landavo.utils.regions.RegionLoader;
import net.landavo.utils.regions.RegionRepository;

public class SearchPresenterImpl implements SearchPresenter {
  private final AppState appState;
  /**
   * Minimum price per product id, filled by loadPrice, handed to the view by onPricesRequested,
   * saved as JSON in saveState and emptied by resetSearchState.
   */
  private final HashMap<Integer, Double> categoryPrices;
  private CatalogService productService;
  private TimerProvider timerProvider;
  // Used to pre-fill the box, keep track of user's input
  private String query;
  // Used to remember query from last results
  String lastQuery;
  private int viewState;
  private SearchResult trendingResult;
  SearchResult results;
  int searchPage;
  boolean lastPageLoaded;
  SearchView view;
  private SearchRequestCallback currentRequest;
  private PlatformCallback platformRepository;
  private RegionLoader regionRepository;
  TimerTask timerTask;
  Timer timer;
  /**
   * Guards timer and timerTask; Java monitors are reentrant, so scheduleSearch can call
   * cancelDebounce while already holding it.
   */
  final Object lock = new Object();
  private SearchRepository searchRepository;
  private SearchParameters parameters;

  @SuppressLint("UseSparseArrays")
  public SearchPresenterImpl(ResourceStrings resources, AppState appState) {
    this.appState = appState;
    searchRepository = new SearchRepository(
        resources.getVersionedPath(R.string.search_host),
        resources.getString(R.string.search_user), resources.getString(R.string.search_password));
    productService =
        new CatalogService(resources.getVersionedPath(R.string.api_host));
    platformRepository = new PlatformRepository(resources);
    regionRepository = new RegionRepository(resources);
    // Each getTimer call creates a fresh Timer, because a cancelled Timer cannot schedule again.
    timerProvider = Timer::new;
    parameters = createDefaultParameters();
    categoryPrices = new HashMap<>();
  }

  @SuppressLint("UseSparseArrays")
  private HashMap<Integer, Double> parseCategoryPrices(String categoriesPrices) {
    // A Bundle saved without prices yields an empty map, so putAll in restoreState adds nothing.
    if (categoriesPrices == null) {
      return new HashMap<>();
    }
    return new Gson().fromJson(categoriesPrices, new PricesTypeToken(this).getType());
  }

  // Network

  final void performSearch(String searchTerms) {
    // Sets the searching flag, so onQueryChanged stops scheduling suggestions until
    // clearSearchingFlag runs, and drops any pending suggestion work.
    cancelPendingRequest();

    // If this is the result we requested last time, display it instead of asking over network
    if (searchTerms != null && searchTerms.equals(this.lastQuery)) {
      this.view.onSearchResultsLoaded(searchTerms, results);
      clearSearchingFlag();
      return;
    }
    view.showSearchList();

    // parameters may still hold a page set by loadNextPage, so a new search resets it first.
    parameters.setPage(0);
    searchRepository.search(1, searchTerms, parameters,
        new SearchQueryCallback(this, searchTerms));
  }

  private void cancelDebounce() {
    synchronized (lock) {
      if (this.timer != null) this.timer.cancel();
    }
  }

  final void searchNow(String query) {
    if (query != null && query.equals(lastQuery)) {
      view.onSuggestionsLoaded(query, results);
      return;
    }

    view.showInputProgress();
    // Kept so cancelPendingRequest can mark it cancelled; the callback clears the field again when
    // it completes.
    currentRequest = new SearchRequestCallback(query);

    parameters.setPage(0);
    searchRepository.search(1, query, parameters, currentRequest);
  }

  private void scheduleSearch(String query) {
    synchronized (lock) {
      cancelDebounce();
      // "ab " trims to "ab", length 2, so the view gets null suggestions and no timer is set.
      if (query == null || query.trim().length() < 3) {
        view.onSuggestionsLoaded(query, (SearchResult) null);
        return;
      }
      timer = timerProvider.getTimer();
      timerTask = new SearchDebounceTask(this, query);
      // Runs 500 ms later unless another keystroke cancels this timer first.
      timer.schedule(timerTask, 500);
    }
  }

  private String serializeCategoryPrices() {
    Gson gson = new Gson();
    // Stored as a string because the Bundle holds the map as JSON; parseCategoryPrices reads it
    // back.
    return gson.toJson(categoryPrices);
  }

  private void resetSearchState() {
    searchPage = 0;
    view.resetPaging();
    lastPageLoaded = false;
    lastQuery = null;
    results = null;
    // With lastQuery and results null, the next search of any term goes to the network.
    categoryPrices.clear();
  }

  void cancelPendingRequest() {
    if (currentRequest != null) {
      currentRequest.cancel();
      currentRequest = null;
    }
    searching = true;
    cancelDebounce();
  }

  @Override public void setViewState(int viewState) {
    this.viewState = viewState;

    // Only state 10 resets the search state; any other value is just stored.
    if (viewState == 10) {
      resetSearchState();
    }
  }

  // Inherited methods

  @Override public void loadPrice(int productId, ProductPriceLoader.PriceCallback callback) {
    productService.getPrice(productId, new CallbackDispatcher<>(
        (code, price) -> {
          // Caches the minimum price before passing the whole price on; errors reach the callback
          // without touching the cache.
          categoryPrices.put(productId, price.getMinPrice());
          callback.onSuccess(price);
        },
        (message, type, code) -> callback.onError(message, type)
    ));
  }

  @Override public void loadCategory(int platformId,
      PlatformCallback.PlatformListener listener) {
    platformRepository.loadCategory(platformId, listener);
  }

  @Override public void loadCategory(int id, RegionLoader.Callback callback) {
    regionRepository.loadCategory(id, callback);
  }

  @Override public void restoreState(Bundle savedInstanceState) {
    if (savedInstanceState == null) return;

    // Pending requests and timers are stopped before the fields are overwritten, so a late
    // response cannot mix with the restored state.
    cancelPendingRequest();

    viewState = savedInstanceState.getInt("view_state");
    query = savedInstanceState.getString("query");
    lastQuery = savedInstanceState.getString("search_query");
    trendingResult = savedInstanceState.getParcelable("trending");
    results = savedInstanceState.getParcelable("results");
    searchPage = savedInstanceState.getInt("search_page");
    lastPageLoaded = savedInstanceState.getBoolean("last_page_loaded");
    parameters = savedInstanceState.getParcelable("search_params");
    // categoryPrices is final, so the saved prices are merged into the existing map rather than
    // replacing it.
    categoryPrices.putAll(
        parseCategoryPrices(savedInstanceState.getString("categories_prices")));

    view.showSearchResults(viewState, query, searchPage, results);
    clearSearchingFlag();
  }

  @Override public void search(String query) {
    performSearch(query);
  }

  @Override public void setParameters(SearchParameters parameters) {
    this.parameters = parameters;

    // Copied first because resetSearchState nulls lastQuery; the same term then reruns with the
    // new parameters, and because lastQuery is now null, it bypasses the cache.
    String query = lastQuery;
    resetSearchState();
    search(query);
  }

  SearchParameters createDefaultParameters() {
    SearchParameters parameters = new SearchParameters();
    Region region = appState.getRegion();
    if (region != null) {
      parameters.setRegion(region.getRegionId());
    }
    return parameters;
  }

  @Override public void showData(SearchView view) {
    this.view = view;
    view.resetState();
  }

  boolean searching = false;

  void clearSearchingFlag() {
    searching = false;
  }

  @Override public void loadNextPage(int page) {
    // Once the last page is known to be loaded, further paging requests do nothing.
    if (lastPageLoaded) return;
    String query = lastQuery;
    // The page stays in parameters until the next new search resets it to 0.
    parameters.setPage(page);
    view.showProgressDelayed();
    searchRepository.search(1, lastQuery, parameters,
        new SearchNextPageCallback(this, page, query));
  }

  @Override public void saveState(Bundle state) {
    state.putInt("view_state", viewState);
    state.putString("query", query);
    state.putString("search_query", lastQuery);
    state.putParcelable("trending", trendingResult);
    state.putParcelable("results", results);
    state.putInt("search_page", searchPage);
    state.putBoolean("last_page_loaded", lastPageLoaded);
    state.putParcelable("search_params", parameters);
    // Each key must match the one read in restoreState.
    state.putString("categories_prices", serializeCategoryPrices());
  }

  @Override public void onQueryChanged(String query) {
    this.query = query;
    // While a search is in flight, typing only records the query for saveState.
    if (!searching) {
      scheduleSearch(query);
    }
  }

  private boolean destroyed = false;

  @Override public void onDestroy() {
    destroyed = true;
  }

  @Override public void onSearchStarted() {
    view.onCurrencyChanged(appState.getCurrencyModel());
  }

  @Override public void onSearchRequested() {
    view.openFilters(lastQuery, parameters);
  }

  @Override public void onPricesRequested() {
    view.updatePriceRanges(categoryPrices);
  }

  @Override public void onTrendingRequested() {
    trendingResult = new SearchResult();
    view.showResults(results);
  }

  @Override public void onResume() {
    // Runs only once after each onDestroy, since the flag is cleared here.
    if (!destroyed) {
      return;
    }
    destroyed = false;
    onSearchStarted();
    view.hideSearchList();
  }

  /**
   * Suggestion request callback; once cancelled it skips view and state updates but still clears
   * currentRequest while it is the current one.
   */
  class SearchRequestCallback implements ResponseListener<SearchResult> {
    final String query;
    private boolean cancelled = false;

    SearchRequestCallback(final String query) {
      this.query = query;
    }

    void cancel() {
      cancelled = true;
    }

    @Override
    public void onSuccess(int code, SearchResult result) {
      if (!cancelled) {
        view.onSuggestionsLoaded(query, result);
        // A successful suggestion becomes the first page and the cached result, so a later
        // performSearch of the same query reuses it.
        searchPage = 0;
        view.resetPaging();
        lastPageLoaded = false;
        results = result;
        lastQuery = query;
      }
      // A newer request already stored in currentRequest is left in place.
      if (currentRequest == this) currentRequest = null;
    }

    @Override
    public void onError(String message, ErrorType errorType, int code) {
      if (!cancelled) {
        // The retry task carries this request's query, so retrying repeats the same search.
        view.showSuggestionError(message, errorType,
            new SearchRetryTask(SearchPresenterImpl.this, query));
      }
      if (currentRequest == this) currentRequest = null;
    }
  }
}
