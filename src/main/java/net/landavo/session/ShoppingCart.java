/*
 * A mutable holder that the screens fill from server responses; it makes no calls of its own. The
 * items and total stay null until they are set, and the order id is null whenever no checkout is
 * running.
 */
package net.landavo.session;

import java.util.List;

import net.landavo.rest.json.JsonPrice;
import net.landavo.rest.json.JsonShoppingCartItem;

/**
 * The server cart as the older screens know it: its lines, its total, its count for the badge, and
 * the order and payment of a checkout in progress.
 */
public class ShoppingCart {
    private List<JsonShoppingCartItem> items;
    private JsonPrice totalPrice;
    /**
     * Kept apart from the items, so the badge count can be set without the lines being loaded.
     */
    private int itemsCount;
    private String orderId;
    /**
     * Empty rather than null, both at the start and after cancelCheckout.
     */
    private String paymentId = "";

    public List<JsonShoppingCartItem> getItems() {
        return items;
    }

    public void setItems(List<JsonShoppingCartItem> items) {
        this.items = items;
    }

    public JsonPrice getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(JsonPrice totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getItemsCount() {
        return itemsCount;
    }

    public void setItemsCount(int itemsCount) {
        this.itemsCount = itemsCount;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    /**
     * Forgets the order and payment of the checkout; the lines stay in the cart.
     */
    public void cancelCheckout() {
        orderId = null;
        paymentId = "";
    }
}
