/*
 * Retries a failed next-page load by asking the stored callback's presenter again for the page
 * number that callback recorded.
 */
package net.landavo.scenes.search;

import net.landavo.utils.offline.RetryRequest;

/**
 * Retry for a failed page load; it asks again for the same page.
 */
class SearchNextPageRetryTask extends RetryRequest {
  final SearchNextPageCallback callback;

  SearchNextPageRetryTask(SearchNextPageCallback callback) {
    this.callback = callback;
  }

  @Override
  protected void execute() {
    callback.presenter.loadNextPage(callback.page);
  }
}
