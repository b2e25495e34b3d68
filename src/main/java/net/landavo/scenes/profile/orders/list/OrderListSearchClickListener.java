/*
 * Debounced click listener for the order list's search input: each accepted tap calls the
 * fragment's onSearchInputClick, and ButterKnife's base class filters rapid repeats.
 */
package net.landavo.scenes.profile.orders.list;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderListSearchClickListener extends DebouncingOnClickListener {
  final OrderListFragment_ViewBinding binding;
  final OrderListFragment fragment;

  OrderListSearchClickListener(OrderListFragment_ViewBinding binding,
      OrderListFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onSearchInputClick();
  }
}
