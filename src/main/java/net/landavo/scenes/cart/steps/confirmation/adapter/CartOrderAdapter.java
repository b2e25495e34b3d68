/*
 * Shows the confirmed order as a list with one row per ordered item and one summary row for the
 * total and VAT after them. setItems, setCurrency and setSummaryPrices store state here and notify
 * the RecyclerView. The RecyclerView then asks getItemViewType and onCreateViewHolder for a row
 * kind, and onBindViewHolder fills that row. Item rows read the items list by position. The
 * summary row reads the stored prices and shows progress bars while a price is absent.
 */
package net.landavo.scenes.cart.steps.confirmation.adapter;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.commonnetwork.models.Currency;
import net.landavo.commonnetwork.models.OrderItem;
import net.landavo.scenes.cart.steps.confirmation.viewholder.CartOrderItemViewHolder;
import net.landavo.scenes.cart.steps.confirmation.viewholder.CartOrderSummaryViewHolder;
import net.landavo.utils.PriceFormatter;

public class CartOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter; setItems copies the caller's entries into it rather than keeping the
     * caller's list.
     */
    private final ArrayList<OrderItem> items = new ArrayList<>();
    private Currency currency;
    /**
     * Null until setSummaryPrices gives a total; while it is null the summary row shows its
     * progress bar instead of a value.
     */
    private Float totalPrice;
    private Float vatPrice;

    private void bindItemRow(CartOrderItemViewHolder holder, int position) {
        TextView labelView = holder.getItemLabelView();
        TextView valueView = holder.getItemValueView();
        ProgressBar progressBar = holder.getProgressBar();
        OrderItem item = items.get(position);

        progressBar.setVisibility(View.GONE);

        int quantity = item.getQtyOrdered();

        // A quantity of 3 for an item named Mug gives "3x Mug"; a quantity of 1 or less shows the
        // name alone.
        String label = quantity > 1 ? String.format("%sx %s", quantity, item.getName()) : item.getName();
        labelView.setText(label);
        labelView.setTypeface(labelView.getTypeface(), Typeface.NORMAL);
        valueView.setTypeface(valueView.getTypeface(), Typeface.NORMAL);

        // The row value is the line total: a user price of 9.5 with a quantity of 2 gives 19.0.
        Float price = item.getUserPrice() * quantity;
        valueView.setText(PriceFormatter.spannableRawPrice((double) price, currency));
    }

    private void bindSummaryRow(CartOrderSummaryViewHolder holder) {
        TextView summaryValueView = holder.getSummaryValueView();
        TextView vatValueView = holder.getVatValueView();
        View vatContainer = holder.getVatContainer();
        ProgressBar summaryProgressBar = holder.getSummaryProgressBar();
        ProgressBar vatProgressBar = holder.getVatProgressBar();

        // A VAT of exactly zero is handled like a missing one, so the VAT line stays hidden and
        // its progress bar stays visible.
        if (vatPrice != null && vatPrice != 0.0f) {
            vatProgressBar.setVisibility(View.GONE);
            vatContainer.setVisibility(View.VISIBLE);
            vatValueView.setText(PriceFormatter.spannablePrice((double) vatPrice, currency));
        } else {
            vatProgressBar.setVisibility(View.VISIBLE);
            vatContainer.setVisibility(View.GONE);
        }

        if (totalPrice == null) {
            summaryProgressBar.setVisibility(View.VISIBLE);
            summaryValueView.setVisibility(View.INVISIBLE);
        } else {
            summaryProgressBar.setVisibility(View.GONE);
            summaryValueView.setVisibility(View.VISIBLE);
            summaryValueView.setText(PriceFormatter.spannableRawPrice((double) totalPrice, currency));
        }
    }

    /**
     * An empty list yields no rows at all, so there is no summary row either; three items yield
     * four rows.
     */
    @Override
    public int getItemCount() {
        // one extra row at the end for the summary
        return items.size() == 0 ? 0 : items.size() + 1;
    }

    /**
     * A null total is ignored, and the VAT is then left unchanged too. Only the summary row,
     * always at the last position, is rebound. With no items nothing is notified, but the prices
     * are kept for the next full refresh.
     */
    public void setSummaryPrices(Float totalPrice, Float vatPrice) {
        if (totalPrice == null) {
            return;
        }
        this.totalPrice = totalPrice;
        this.vatPrice = vatPrice;

        int itemCount = getItemCount();
        if (itemCount > 0) {
            notifyItemChanged(itemCount - 1);
        }
    }

    public void setItems(ArrayList<OrderItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Every row formats its price with the currency, so all rows are rebound.
     */
    public void setCurrency(Currency currency) {
        this.currency = currency;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 is the summary row as chosen by getItemViewType; any other type inflates an item
        // row.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_order_confirmation_summary_item, parent, false);
            return new CartOrderSummaryViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_order_confirmation_item, parent, false);
            return new CartOrderItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CartOrderItemViewHolder) {
            bindItemRow((CartOrderItemViewHolder) holder, position);
        } else if (holder instanceof CartOrderSummaryViewHolder) {
            bindSummaryRow((CartOrderSummaryViewHolder) holder);
        }
    }

    /**
     * Only the last position is the summary (type 1): with three items, positions 0 to 2 are items
     * and position 3 is the summary.
     */
    @Override
    public int getItemViewType(int position) {
        return (position == getItemCount() - 1) ? 1 : 0;
    }
}
