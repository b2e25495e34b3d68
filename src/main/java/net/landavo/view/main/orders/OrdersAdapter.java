/*
 * Holds a flat list of orders that, in this class, only grows. Each addOrders call appends a
 * response's orders and redraws, and the list view reads rows from it by position.
 */
package net.landavo.view.main.orders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.landavo.R;
import net.landavo.rest.json.JsonOrder;
import net.landavo.rest.json.JsonOrders;

/**
 * Rows of the order list: number, date, status and total of each order. Each page that arrives is
 * appended below the ones already shown.
 */
public class OrdersAdapter extends BaseAdapter {

    /**
     * Protected so that a subclass can rebuild the list before it notifies.
     */
    protected final List<JsonOrder> orders = new ArrayList<>();

    public void addOrders(JsonOrders response) {
        if (response.getOrders() != null) {
            // A response with no orders appends nothing but still triggers a redraw. The same page
            // added twice appears twice.
            orders.addAll(response.getOrders());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public JsonOrder getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given. All four fields are set below, so no text from
        // an earlier order is left behind.
        View row = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(R.layout.orders_list_row, parent, false);
        JsonOrder order = orders.get(position);

        ((TextView) row.findViewById(R.id.orders_row_number)).setText(
                row.getContext().getString(R.string.order_number_format, order.getOrderId()));
        ((TextView) row.findViewById(R.id.orders_row_date)).setText(order.getDate());
        ((TextView) row.findViewById(R.id.orders_row_status)).setText(order.getStatus());
        ((TextView) row.findViewById(R.id.orders_row_total)).setText(order.getTotalPrice().getDisplay());
        return row;
    }
}
