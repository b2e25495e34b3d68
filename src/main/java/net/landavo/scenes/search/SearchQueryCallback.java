/*
 * Handles the result of a new search query. The view gets the results first, then paging restarts
 * at page 0 in presenter and view, lastPageLoaded is reset, and the result and query are stored.
 * On failure the offline handler gets a retry for the same query, and the searching flag is
 * cleared either way.
 */
package net.landavo.scenes.search;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.scenes.search.network.models.SearchResult;

class SearchQueryCallback implements ResponseListener<SearchResult> {
  final SearchPresenterImpl presenter;
  final String query;

  SearchQueryCallback(SearchPresenterImpl presenter, String query) {
    this.presenter = presenter;
    this.query = query;
  }

  @Override
  public void onSuccess(int code, SearchResult result) {
    presenter.view.onSearchResultsLoaded(query, result);
    presenter.searchPage = 0;
    presenter.view.resetPaging();
    presenter.lastPageLoaded = false;
    presenter.results = result;
    presenter.lastQuery = query;
    presenter.clearSearchingFlag();
  }

  @Override
  public void onError(String message, ErrorType errorType, int code) {
    presenter.view.onSearchOffline(message, errorType, new SearchQueryRetryTask(this));
    presenter.clearSearchingFlag();
  }
}
