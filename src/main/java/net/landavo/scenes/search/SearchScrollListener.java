/*
 * Drives toggleFiltersButton from scrolling: upward scrolling (negative dy) passes true, and
 * downward scrolling passes false.
 */
package net.landavo.scenes.search;

import android.support.v7.widget.RecyclerView;

class SearchScrollListener extends RecyclerView.OnScrollListener {
  final SearchActivity activity;

  SearchScrollListener(SearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    // Zero dy, which RecyclerView also reports after a layout pass, leaves the button as it is.
    if (dy != 0) {
      this.activity.toggleFiltersButton(dy < 0);
    }
  }
}
