/*
 * Renders each order as a single-choice row labelled with its increment id and, when known, its
 * creation time. Rows reuse their BaseChooserViewHolder through the view tag, and the tick follows
 * the base adapter's selectedPosition.
 */
package net.landavo.scenes.contact.tickets.create.lists.orders.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import net.landavo.commonnetwork.models.Order;
import net.landavo.utils.bases.chooser.BaseChooserAdapter;
import net.landavo.utils.bases.chooser.BaseChooserViewHolder;

public class OrdersAdapter extends BaseChooserAdapter<Order> {

    /**
     * Produces labels shaped like "<increment id> - dd/MM/yyyy | HH:mm" in the device's default
     * locale.
     */
    private final SimpleDateFormat dateFormat;

    public OrdersAdapter() {
        super(new ArrayList<>());
        this.dateFormat = new SimpleDateFormat("dd/MM/yyyy | HH:mm", Locale.getDefault());
    }

    private String formatDate(Date date) {
        // Any formatting exception is printed and yields an empty string, so a bad date leaves
        // only "<increment id> - ".
        try {
            return dateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private String formatOrderLabel(Order order) {
        String orderName = order.getIncrementId();
        Date date = order.getCreatedAt();
        if (date != null) {
            String formattedDate = this.formatDate(date);
            return orderName + " - " + formattedDate;
        } else {
            return orderName;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseChooserViewHolder viewHolder;
        View rowView = convertView;
        // A fresh row gets a new holder stored in its tag; a recycled row reads the same holder
        // back from the tag.
        if (rowView == null) {
            rowView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutResId(),
                    parent, false);
            viewHolder = new BaseChooserViewHolder(rowView);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (BaseChooserViewHolder) rowView.getTag();
        }

        viewHolder.setTicked(selectedPosition == position);
        viewHolder.setValue(formatOrderLabel(items.get(position)));
        return rowView;
    }
}
