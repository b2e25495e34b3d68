/*
 * Forwards a tap to the order row holder's onShowItemsClick; the ButterKnife
 * DebouncingOnClickListener base filters rapid repeat taps before doClick runs.
 */
package net.landavo.scenes.profile.orders.list;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderItemsClickListener
    extends DebouncingOnClickListener {
  final OrdersAdapter$OrderViewHolder_ViewBinding binding;
  final OrdersAdapter.OrderViewHolder holder;

  OrderItemsClickListener(OrdersAdapter$OrderViewHolder_ViewBinding binding,
      OrdersAdapter.OrderViewHolder holder) {
    this.binding = binding;
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onShowItemsClick();
  }
}
