/*
 * Forwards every edit of the search field, as plain text, to the presenter first and then to the
 * activity.
 */
package net.landavo.scenes.search;

import android.text.Editable;

import net.landavo.utils.SimpleTextWatcher;

class SearchTextWatcher extends SimpleTextWatcher {
  final SearchActivity activity;

  SearchTextWatcher(SearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void afterTextChanged(Editable editable) {
    String query = editable.toString();
    this.activity.presenter.onQueryChanged(query);
    activity.onQueryChanged(query);
    // Hidden query that triggers a special action in the activity
    if (query.equals("give_me_fancy_token")) {
      activity.showFcmToken();
    }
  }
}
