/*
 * Forwards a tap to the order row holder's onOrderDetailsClick; the ButterKnife
 * DebouncingOnClickListener base filters rapid repeat taps before doClick runs.
 */
package net.landavo.scenes.profile.orders.list;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderDetailsClickListener
    extends DebouncingOnClickListener {
  final OrdersAdapter$OrderViewHolder_ViewBinding binding;
  final OrdersAdapter.OrderViewHolder holder;

  OrderDetailsClickListener(OrdersAdapter$OrderViewHolder_ViewBinding binding,
      OrdersAdapter.OrderViewHolder holder) {
    this.binding = binding;
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onOrderDetailsClick();
  }
}
