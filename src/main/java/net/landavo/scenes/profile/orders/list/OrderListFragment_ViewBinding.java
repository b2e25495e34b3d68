/*
 * Connects OrderListFragment to its layout in ButterKnife's style. The constructor looks up the
 * list, the spinner and the empty view and assigns them to the fragment's fields. It also sends
 * clicks on the search input through OrderListSearchClickListener. unbind undoes all of this once;
 * a second call throws.
 */
package net.landavo.scenes.profile.orders.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

/**
 * Binds the order list, its spinner and its empty state, whose search input reaches
 * onSearchInputClick.
 */
public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  private View searchInputView;

  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has the wrong type; the quoted text names the
    // field in that error.
    target.ordersView = Utils.findRequiredViewAsType(source, R.id.rv_orders, "field 'ordersView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_orders, "field 'progressBar'", ProgressBar.class);
    target.emptyView = Utils.findRequiredView(source, R.id.ll_orders_empty, "field 'emptyView'");
    searchInputView = Utils.findRequiredView(source, R.id.tv_orders_search, "method 'onSearchInputClick'");
    searchInputView.setOnClickListener(new OrderListSearchClickListener(this, target));
  }

  @Override
  public void unbind() {
    OrderListFragment target = this.target;
    // A null target marks that unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.ordersView = null;
    target.progressBar = null;
    target.emptyView = null;
    // The listener is removed before the reference is dropped, so the view no longer holds on to
    // the fragment.
    searchInputView.setOnClickListener(null);
    searchInputView = null;
  }
}
