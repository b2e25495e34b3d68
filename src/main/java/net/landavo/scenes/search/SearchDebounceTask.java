/*
 * Timer task for a delayed search. It runs searchNow with its query on the timer's thread, then
 * clears the presenter's timer and timerTask under presenter.lock.
 */
package net.landavo.scenes.search;

import java.util.TimerTask;

class SearchDebounceTask extends TimerTask {
  final SearchPresenterImpl presenter;
  final String query;

  SearchDebounceTask(SearchPresenterImpl presenter, String query) {
    this.presenter = presenter;
    this.query = query;
  }

  @Override
  public void run() {
    presenter.searchNow(query);
    synchronized (presenter.lock) {
      presenter.timer = null;
      presenter.timerTask = null;
    }
  }
}
