/*
 * ButterKnife binder for the fragment: the constructor finds each view by id in the inflated
 * layout and assigns it to the matching field, and unbind() clears those fields again.
 */
package net.landavo.view.main.c2cingame;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;
import net.landavo.utils.LayoutWithLandavo;

public class C2CNewInGameFragment_ViewBinding implements Unbinder {
  private C2CNewInGameFragment target;

  /**
   * source must be the inflated layout, because every id below is looked up in it.
   */
  public C2CNewInGameFragment_ViewBinding(C2CNewInGameFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if a view is missing or of another type, naming the field in
    // its message.
    target.inGameItemsSearchView = Utils.findRequiredViewAsType(source, R.id.ingame_search_view, "field 'inGameItemsSearchView'", EditText.class);
    target.inGameItemsSearchButton = Utils.findRequiredViewAsType(source, R.id.ingame_search_button, "field 'inGameItemsSearchButton'", ImageButton.class);
    target.proceedButton = Utils.findRequiredViewAsType(source, R.id.ingameitemsfragment_continue_button, "field 'proceedButton'", TextView.class);
    target.nextPageButton = Utils.findRequiredViewAsType(source, R.id.ingameitemsfragment_nextpage_button, "field 'nextPageButton'", TextView.class);
    target.mNoResultLayout = Utils.findRequiredViewAsType(source, R.id.ingame_layout_with_landavo, "field 'mNoResultLayout'", LayoutWithLandavo.class);
    target.inGameRecyclerView = Utils.findRequiredViewAsType(source, R.id.ingame_recyclerView, "field 'inGameRecyclerView'", RecyclerView.class);
    target.inGameRecyclerCreateView = Utils.findRequiredViewAsType(source, R.id.ingame_recyclerCreateView, "field 'inGameRecyclerCreateView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    C2CNewInGameFragment target = this.target;
    // A second unbind() fails here, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the fragment from holding references to the bound views.
    target.inGameItemsSearchView = null;
    target.inGameItemsSearchButton = null;
    target.proceedButton = null;
    target.nextPageButton = null;
    target.mNoResultLayout = null;
    target.inGameRecyclerView = null;
    target.inGameRecyclerCreateView = null;
  }
}
