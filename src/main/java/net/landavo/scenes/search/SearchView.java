/*
 * Lists the callbacks the search presenter uses to drive the screen: loading, error and offline
 * states, the trending, suggestion and result lists, paging, price ranges and currency. The int
 * type in showSearchResults and onSearchResult is a mode code, matched against the values the
 * implementing activity keeps in its searchMode.
 */
package net.landavo.scenes.search;

import java.util.HashMap;

import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.Currency;
import net.landavo.scenes.search.network.models.SearchResult;
import net.landavo.scenes.search.network.models.parameters.SearchParameters;
import net.landavo.utils.offline.RetryRequest;

public interface SearchView {
    void resetState();

    void openFilters(String query, SearchParameters parameters);

    void showResults(SearchResult results);

    void showProgressDelayed();

    void showInputProgress();

    void showSearchResults(int type, String query, Integer page, SearchResult results);

    void showSearchList();

    void hideSearchList();

    void updatePriceRanges(HashMap<Integer, Double> ranges);

    void onSearchResult(int type, String query, SearchResult results);

    void onSuggestionsLoaded(String query, SearchResult results);

    void onSearchResultsLoaded(String query, SearchResult results);

    void showSuggestionError(String message, ErrorType type, RetryRequest retryRequest);

    void showNetworkError(String message, ErrorType type, RetryRequest retryRequest);

    void resetPaging();

    void onCurrencyChanged(Currency currency);

    void onSearchOffline(String errorMessage, ErrorType type, RetryRequest retryRequest);
}
