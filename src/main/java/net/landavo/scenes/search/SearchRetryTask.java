/*
 * Retry that calls searchNow with the stored query straight away, without going through the
 * debounce timer.
 */
package net.landavo.scenes.search;

import net.landavo.utils.offline.RetryRequest;

class SearchRetryTask extends RetryRequest {
  final SearchPresenterImpl presenter;
  final String query;

  SearchRetryTask(SearchPresenterImpl presenter, String query) {
    this.presenter = presenter;
    this.query = query;
  }

  @Override
  protected void execute() {
    presenter.searchNow(query);
  }
}
