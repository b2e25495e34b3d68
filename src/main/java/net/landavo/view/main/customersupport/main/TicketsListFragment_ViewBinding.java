/*
 * Binds TicketsListFragment's six page views by id from the inflated page layout, casting each to
 * its field's type, and unbind clears them all once.
 */
package net.landavo.view.main.customersupport.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class TicketsListFragment_ViewBinding implements Unbinder {
  private TicketsListFragment target;

  public TicketsListFragment_ViewBinding(TicketsListFragment target, View source) {
    this.target = target;

    // A missing id, or a view of another type, throws with the field name, so the layout must
    // provide all six views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.tickets_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.tickets_empty, "field 'mEmptyLayout'", LinearLayout.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.tickets_empty_text, "field 'mEmptyText'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.tickets_progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mProgressBarBottom = Utils.findRequiredViewAsType(source, R.id.tickets_progressBar_bottom, "field 'mProgressBarBottom'", ProgressBar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.tickets_swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TicketsListFragment target = this.target;
    // A second call throws because the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null. The fragment's callback checks
    // mProgressBarBottom for null to notice that the views are gone.
    target.mRecyclerView = null;
    target.mEmptyLayout = null;
    target.mEmptyText = null;
    target.mProgressBar = null;
    target.mProgressBarBottom = null;
    target.mSwipeRefreshLayout = null;
  }
}
