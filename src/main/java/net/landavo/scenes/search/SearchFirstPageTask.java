package net.landavo.scenes.search;

import net.landavo.utils.offline.RetryRequest;

/**
 * Retry for a failed page load; it asks again for the same page.
 */
class SearchFirstPageTask extends RetryRequest {
  final SearchNextPageCallback callback;

  SearchFirstPageTask(SearchNextPageCallback callback) {
    this.callback = callback;
  }

  @Override
  protected void execute() {
    callback.presenter.loadNextPage(callback.page);
  }
}
