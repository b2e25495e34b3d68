/*
 * Links endless scrolling to the order presenter. When the base listener decides more rows are
 * needed, it passes a page number, and that number goes unchanged to reloadOrder.
 */
package net.landavo.scenes.profile.orders.list;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import net.landavo.utils.customviews.EndlessRecyclerViewScrollListener;

class OrderListScrollListener extends EndlessRecyclerViewScrollListener {
  final OrderListFragment fragment;

  OrderListScrollListener(OrderListFragment fragment, LinearLayoutManager linearLayoutManager) {
    super(linearLayoutManager);
    this.fragment = fragment;
  }

  @Override
  public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
    fragment.presenter.reloadOrder(page);
  }
}
