/*
 * Keys pages by number in a TreeMap. On each response it rebuilds the inherited flat list from
 * those pages in ascending page order.
 */
package net.landavo.view.main.orders;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import net.landavo.rest.json.JsonOrder;
import net.landavo.rest.json.JsonOrders;

/**
 * Order rows kept by page: a page that is loaded again replaces its earlier copy, so every page is
 * shown once and in page order.
 */
public class PagedOrdersAdapter extends OrdersAdapter {

    private final SortedMap<Integer, List<JsonOrder>> pages = new TreeMap<>();

    @Override
    public void addOrders(JsonOrders response) {
        if (response.getOrders() != null) {
            // Example: if pages 2 then 1 arrive, the rows show page 1 then page 2. If page 1
            // arrives again, it replaces its earlier rows.
            pages.put(response.getPageNumber(), response.getOrders());
        }
        orders.clear();
        for (List<JsonOrder> page : pages.values()) {
            orders.addAll(page);
        }
        notifyDataSetChanged();
    }
}
