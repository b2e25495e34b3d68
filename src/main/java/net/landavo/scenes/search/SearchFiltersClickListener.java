/*
 * Debounced click listener that calls the search activity's onFiltersButtonClick for each accepted
 * tap; ButterKnife's base class drops rapid repeats before doClick.
 */
package net.landavo.scenes.search;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchFiltersClickListener
    extends DebouncingOnClickListener {
  final SearchActivity_ViewBinding binding;
  final SearchActivity activity;

  SearchFiltersClickListener(
      SearchActivity_ViewBinding binding, SearchActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onFiltersButtonClick();
  }
}
