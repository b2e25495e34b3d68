/*
 * Finds the search view, the expandable list and the history list in the inflated layout by
 * resource id and assigns them to SearchmenuView's fields; a missing view or wrong type makes the
 * lookup throw.
 */
package net.landavo.view.main.drawermenu;

import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class SearchmenuView_ViewBinding implements Unbinder {
  private SearchmenuView target;

  public SearchmenuView_ViewBinding(SearchmenuView target, View source) {
    this.target = target;

    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.home_search_view, "field 'mSearchView'", SearchView.class);
    target.expandableList = Utils.findRequiredViewAsType(source, R.id.search_expandable_list, "field 'expandableList'", ExpandableListView.class);
    target.historyList = Utils.findRequiredViewAsType(source, R.id.search_history_list, "field 'historyList'", ListView.class);
  }

  @Override
  public void unbind() {
    SearchmenuView target = this.target;
    // Unbinding works only once; a second call throws because the target reference is already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.expandableList = null;
    target.historyList = null;
  }
}
