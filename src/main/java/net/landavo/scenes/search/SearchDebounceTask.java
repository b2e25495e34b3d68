package net.landavo.scenes.search;

import java.util.TimerTask;

/**
 * Runs the delayed search on the timer thread, then clears the timer fields under the lock.
 */
class SearchDebounceTask extends TimerTask {
  final SearchPresenter presenter;
  final String query;

  SearchDebounceTask(SearchPresenter presenter, String query) {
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
