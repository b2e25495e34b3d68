/*
 * Handles a follow-up page of search results. It records the page number and query, and it clears
 * the presenter's searching flag on success and on failure.
 */
package net.landavo.scenes.search;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.scenes.search.network.models.SearchResult;

class SearchNextPageCallback implements ResponseListener<SearchResult> {
  final SearchPresenterImpl presenter;
  final int page;
  final String query;

  SearchNextPageCallback(SearchPresenterImpl presenter, int page,
      String query) {
    this.presenter = presenter;
    this.page = page;
    this.query = query;
  }

  @Override
  public void onSuccess(int code, SearchResult result) {
    presenter.searchPage = page;
    // True only for a non-null result whose non-null item list is empty: page 4 with 0 items sets
    // it, while a null result or null items leave it false.
    presenter.lastPageLoaded = (result != null) && (result.getItems() != null) &&
        (result.getItems().size() == 0);
    presenter.view.onSearchResult(page, query, result);
    presenter.lastQuery = query;
    presenter.clearSearchingFlag();
  }

  @Override
  public void onError(String message, ErrorType errorType, int code) {
    // This callback, which holds page and query, is handed to the retry task.
    presenter.view.showNetworkError(message, errorType, new SearchNextPageRetryTask(this));
    presenter.clearSearchingFlag();
  }
}
