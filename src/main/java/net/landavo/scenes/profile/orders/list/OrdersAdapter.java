/*
 * Adapter for the rows of one order list. The fragment fills it with replaceOrders for a first
 * page and appendOrders for later pages. Each row's open states (details shown, items expanded,
 * items loaded) live on its OrderListItem, so they survive recycling. A click flips a flag and
 * rebinds the row. Expanding an order whose items are not loaded asks ItemsListener for them, and
 * the items come back through setOrderItems by order id.
 */
package net.landavo.scenes.profile.orders.list;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import butterknife.ButterKnife;

import net.landavo.R;
import net.landavo.commonnetwork.models.OrderItem;

/**
 * Rows of the order list. A row shows the order number, date, state and total; "details" opens
 * the payment details of the order and "items" its bought items, which are loaded on first use.
 */
public class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.OrderViewHolder> {

  /**
   * The fragment implements this by calling presenter.loadOrderItems.
   */
  public interface ItemsListener {
    void onItemsRequested(int orderId);
  }

  /**
   * Owned copy; the lists passed in are copied into it and not kept.
   */
  private final List<OrderListItem> orders = new ArrayList<>();
  private final ItemsListener itemsListener;

  public OrdersAdapter(ItemsListener itemsListener) {
    this.itemsListener = itemsListener;
  }

  public void replaceOrders(List<OrderListItem> orders) {
    this.orders.clear();
    this.orders.addAll(orders);
    notifyDataSetChanged();
  }

  public void appendOrders(List<OrderListItem> orders) {
    // With 10 rows present and 10 appended, positions 10 to 19 are reported as inserted, so only
    // the new rows are laid out.
    int start = this.orders.size();
    this.orders.addAll(orders);
    notifyItemRangeInserted(start, orders.size());
  }

  /**
   * Linear scan that returns the first row with the id, or -1 when it is absent, for example after
   * the list was replaced while a request was pending.
   */
  private int indexOf(int orderId) {
    for (int i = 0; i < orders.size(); i++) {
      if (orders.get(i).getId() == orderId) return i;
    }
    return -1;
  }

  public void setOrderItems(int orderId, List<OrderItem> items) {
    int index = indexOf(orderId);
    // Results for orders that are no longer listed are dropped.
    if (index < 0) return;
    orders.get(index).setItems(items);
    // The order is marked loaded even when items is empty or null, so it is never requested again;
    // null items keep the container hidden.
    orders.get(index).setItemsLoaded(true);
    notifyItemChanged(index);
  }

  public void collapseOrder(int orderId) {
    int index = indexOf(orderId);
    if (index < 0) return;
    // Only the expanded flag changes; loaded items stay cached.
    orders.get(index).setExpanded(false);
    notifyItemChanged(index);
  }

  @Override
  public int getItemCount() {
    return orders.size();
  }

  @Override
  public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new OrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.order_list_item, parent, false));
  }

  @Override
  public void onBindViewHolder(OrderViewHolder holder, int position) {
    holder.bind(orders.get(position));
  }

  public class OrderViewHolder extends RecyclerView.ViewHolder {
    protected TextView incrementIdView;
    protected TextView dateView;
    protected TextView stateView;
    protected TextView totalView;
    protected TextView detailsView;
    protected LinearLayout itemsContainer;
    protected ProgressBar itemsProgress;

    /**
     * The order bound last, read by the click handlers; it is replaced on every bind.
     */
    private OrderListItem order;

    public OrderViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    private String money(float amount) {
      // Always two decimals and the currency code, using the default locale: 12.5 with EUR gives
      // "12.50 EUR" in English and "12,50 EUR" in German.
      return String.format(Locale.getDefault(), "%.2f %s", amount, order.getCurrencyCode());
    }

    void bind(OrderListItem order) {
      this.order = order;
      incrementIdView.setText(itemView.getResources().getString(R.string.order_number_format, order.getIncrementId()));
      // A missing date leaves the field empty.
      dateView.setText(order.getCreatedAt() == null ? null : DateFormat.getDateInstance().format(order.getCreatedAt()));
      // The state must not be null, because its text and color resources are read here.
      stateView.setText(order.getState().getStringRes());
      stateView.setTextColor(ContextCompat.getColor(itemView.getContext(), order.getState().getColorRes()));
      totalView.setText(money(order.getGrandTotal()));
      // The details text is built on every bind, even while it is hidden.
      detailsView.setVisibility(order.isSelected() ? View.VISIBLE : View.GONE);
      detailsView.setText(itemView.getResources().getString(R.string.order_details_format,
          order.getPaymentMethod(), money(order.getDiscountAmount()), money(order.getBuyerProtectionAmount()),
          money(order.getBalancePurchaseSpentAmount()), money(order.getPayableTotal())));
      // Cleared on every bind, because a recycled holder still has the item rows of the order it
      // showed before.
      itemsContainer.removeAllViews();
      // Items show only when the row is expanded, loaded and has a non-null list. Expanded but not
      // loaded shows the spinner instead, and a collapsed row shows neither.
      boolean showItems = order.isExpanded() && order.isItemsLoaded() && order.getItems() != null;
      itemsContainer.setVisibility(showItems ? View.VISIBLE : View.GONE);
      itemsProgress.setVisibility(order.isExpanded() && !order.isItemsLoaded() ? View.VISIBLE : View.GONE);
      if (showItems) {
        for (OrderItem item : order.getItems()) {
          TextView row = (TextView) LayoutInflater.from(itemView.getContext())
              .inflate(R.layout.order_item_row, itemsContainer, false);
          row.setText(itemView.getResources().getString(R.string.order_item_format, item.getQtyOrdered(), item.getName()));
          itemsContainer.addView(row);
        }
      }
    }

    void onOrderDetailsClick() {
      order.setSelected(!order.isSelected());
      // Only this row is rebound, which shows or hides its details.
      notifyItemChanged(getAdapterPosition());
    }

    void onShowItemsClick() {
      order.setExpanded(!order.isExpanded());
      // Items are requested only on the first expand. Tap 1 expands the row and requests items
      // with the spinner shown. setOrderItems then marks the order loaded and shows the items. Tap
      // 2 collapses the row, and tap 3 shows the cached items with no new request.
      if (order.isExpanded() && !order.isItemsLoaded() && itemsListener != null) {
        itemsListener.onItemsRequested(order.getId());
      }
      notifyItemChanged(getAdapterPosition());
    }
  }
}
