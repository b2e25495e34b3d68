/*
 * Retry for a failed query search: it reads the presenter and query from the failed callback and
 * calls performSearch directly.
 */
package net.landavo.scenes.search;

import net.landavo.utils.offline.RetryRequest;

class SearchQueryRetryTask extends RetryRequest {
  final SearchQueryCallback callback;

  SearchQueryRetryTask(SearchQueryCallback callback) {
    this.callback = callback;
  }

  @Override
  protected void execute() {
    callback.presenter.performSearch(callback.query);
  }
}
