/*
 * Builds a read-only view of one sale from its order details. The header lines join a string
 * resource, " : " and a value. The date is parsed and reformatted as day, short month name and
 * year, and each item gets its own C2CSaleDetailsElement row, in the order they were returned.
 */
package net.landavo.view.main.c2c.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.landavo.R;
import net.landavo.rest.json.JsonC2CMySalesOrderDetails;
import net.landavo.rest.json.JsonC2CMySalesOrderItem;
import net.landavo.utils.DateFormatter;

/**
 * One sale's order: its id, status and date, and a row for each item sold.
 */
public class SaleDetailsView extends LinearLayout {

    public SaleDetailsView(Context context, JsonC2CMySalesOrderDetails details) {
        super(context);
        setOrientation(VERTICAL);
        // The layout is attached to this view, so the findViewById calls below search it.
        LayoutInflater.from(context).inflate(R.layout.c2c_sale_details_view, this, true);

        ((TextView) findViewById(R.id.c2c_sale_details_order_id)).setText(
                context.getString(R.string.c2c_order_id) + " : " + details.getOrderId());
        ((TextView) findViewById(R.id.c2c_sale_details_status)).setText(
                context.getString(R.string.status) + " : " + details.getOrderStatus());
        ((TextView) findViewById(R.id.c2c_sale_details_date)).setText(context.getString(R.string.date) + " : "
                + DateFormatter.formatDate(DateFormatter.parseDate(details.getDate()), "d-MMM-yyyy"));

        // The container that the item rows are added to.
        LinearLayout items = findViewById(R.id.c2c_sale_details_items);
        // A null item list leaves only the header lines, with no rows.
        if (details.getItems() != null) {
            for (JsonC2CMySalesOrderItem item : details.getItems()) {
                // Each item gets its own element, bound before it is added.
                C2CSaleDetailsElement element = new C2CSaleDetailsElement(context);
                element.bindItem(item);
                items.addView(element);
            }
        }
    }
}
