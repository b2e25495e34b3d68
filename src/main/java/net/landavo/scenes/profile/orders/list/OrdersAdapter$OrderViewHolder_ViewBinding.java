/*
 * Connects an OrdersAdapter.OrderViewHolder to its row layout in ButterKnife's style. The
 * constructor assigns seven views to the holder's fields. It attaches OrderDetailsClickListener to
 * the details action and OrderItemsClickListener to the items action, and each listener receives
 * both this binding and the holder. unbind clears the fields and detaches both listeners, and it
 * may run only once.
 */
package net.landavo.scenes.profile.orders.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

/**
 * Binds an order row's views and its two debounced buttons.
 */
public class OrdersAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private OrdersAdapter.OrderViewHolder target;

  private View detailsButtonView;

  private View itemsButtonView;

  public OrdersAdapter$OrderViewHolder_ViewBinding(OrdersAdapter.OrderViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or has the wrong type; the
    // quoted text names the field in that error.
    target.incrementIdView = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'incrementIdView'", TextView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'dateView'", TextView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'stateView'", TextView.class);
    target.totalView = Utils.findRequiredViewAsType(source, R.id.tv_order_total, "field 'totalView'", TextView.class);
    target.detailsView = Utils.findRequiredViewAsType(source, R.id.tv_order_details, "field 'detailsView'", TextView.class);
    target.itemsContainer = Utils.findRequiredViewAsType(source, R.id.ll_order_items, "field 'itemsContainer'", LinearLayout.class);
    target.itemsProgress = Utils.findRequiredViewAsType(source, R.id.pb_order_items, "field 'itemsProgress'", ProgressBar.class);
    // The quoted text names the holder method that this view's clicks reach, and it is used in the
    // lookup's error message.
    detailsButtonView = Utils.findRequiredView(source, R.id.tv_order_details_action, "method 'onOrderDetailsClick'");
    detailsButtonView.setOnClickListener(new OrderDetailsClickListener(this, target));
    itemsButtonView = Utils.findRequiredView(source, R.id.tv_order_items_action, "method 'onShowItemsClick'");
    itemsButtonView.setOnClickListener(new OrderItemsClickListener(this, target));
  }

  @Override
  public void unbind() {
    OrdersAdapter.OrderViewHolder target = this.target;
    // A second call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.incrementIdView = null;
    target.dateView = null;
    target.stateView = null;
    target.totalView = null;
    target.detailsView = null;
    target.itemsContainer = null;
    target.itemsProgress = null;
    // The listeners are removed before the references are dropped, so the views no longer refer to
    // the holder.
    detailsButtonView.setOnClickListener(null);
    detailsButtonView = null;
    itemsButtonView.setOnClickListener(null);
    itemsButtonView = null;
  }
}
