/*
 * Keeps a guest shopping cart on the device by turning product and option changes into CartItem
 * records that GuestCartDatabase stores. Prices are copied from the Product when an item is added,
 * so each stored item carries its own unit price. Row totals are recomputed from that unit price
 * whenever the quantity changes. getCartInfo sums over all stored items and keeps no cached state
 * between calls.
 */
package net.landavo.cart;

import android.content.Context;

import java.util.ArrayList;

import net.landavo.commonnetwork.models.CartInfo;
import net.landavo.commonnetwork.models.CartItem;
import net.landavo.commonnetwork.models.Product;

public class CartManager {

    /**
     * The only store this manager reads and writes through; it is created in the constructor.
     */
    private GuestCartDatabase database;

    public CartManager(Context context) {
        database = new GuestCartDatabase(context);
    }

    public void clearCart() {
        database.clearCart();
    }

    public void removeItem(int itemId) {
        database.deleteItem(itemId);
    }

    /**
     * Reads the stored item, changes its quantity, kbp flag and wallet, and writes the whole item
     * back. The row total is recomputed from the stored unit price, so a unit price of 2.5 with
     * quantity 4 gives 10.0. An item must already exist under itemId.
     */
    public void updateItemOptions(int itemId, Integer quantity, Boolean kbp, String wallet) {
        CartItem item = database.getItem(itemId);
        item.setQuantity(quantity);
        item.setBaseRowTotalIncludingTax(item.getBasePriceInclTax() * quantity);
        item.setKbp(kbp);
        item.setWalletId(wallet);

        database.updateItem(item);
    }

    /**
     * Builds a new item from a snapshot of the product, and the database assigns its item id on
     * insert. A price of 3.0 with quantity 2 gives a row total of 6.0.
     */
    public void addItem(Product product, int categoryId, int quantity, Boolean kbp, Integer design) {

        CartItem item = new CartItem();
        item.setProductId(product.getId());
        item.setName(product.getName());
        item.setBasePriceInclTax(product.getPrice());
        item.setBaseRowTotalIncludingTax(product.getPrice() * quantity);
        item.setCategoryId(categoryId);
        item.setQuantity(quantity);
        item.setKbp(kbp);
        item.setDesign(design);
        item.setProductType(product.getProductType());

        database.insertItem(item);
    }

    /**
     * Computes the grand total from quantity times unit price rather than from stored row totals.
     * For example, items with quantities 1 and 3 at 2.0 and 5.0 give count 2, quantity 4 and total
     * 17.0. An empty cart gives 0, 0 and 0.
     */
    public CartInfo getCartInfo() {
        ArrayList<CartItem> items = database.getAllItems();

        CartInfo info = new CartInfo();
        info.setItemsCount(items.size());

        Float totalCost = 0f;
        Integer totalQuantity = 0;

        for (CartItem item : items) {
            totalCost += item.getQuantity() * item.getBasePriceInclTax();
            totalQuantity += item.getQuantity();
        }

        info.setItemsQuantity(totalQuantity);
        info.setBaseGrandTotal(totalCost);

        return info;
    }

    public ArrayList<CartItem> getItems() {
        return database.getAllItems();
    }
}
