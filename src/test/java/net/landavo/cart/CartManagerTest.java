/*
 * Exercises the device-side guest cart kept by CartManager, with no server requests. It adds two
 * products, changes one line's quantity, reads the totals and removes a line.
 */
package net.landavo.cart;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import net.landavo.Server;
import net.landavo.commonnetwork.models.CartInfo;
import net.landavo.commonnetwork.models.CartItem;
import net.landavo.commonnetwork.models.Product;

@RunWith(RobolectricTestRunner.class)
public class CartManagerTest {

    @Test
    public void theGuestCartAddsUpdatesDeletesAndTotalsItsLines() {
        CartManager cart = new CartManager(Server.context());
        cart.addItem(new Product(101, 29.99f), 11, 1, false, null);
        cart.addItem(new Product(201, 49.9f), 12, 2, true, null);

        List<CartItem> items = cart.getItems();
        assertEquals(2, items.size());
        int first = items.get(0).getItemId();
        int second = items.get(1).getItemId();

        // Raises the first line from 1 to 3 units, so its row total is 3 x 29.99 = 89.97.
        cart.updateItemOptions(first, 3, true, null);
        assertEquals(89.97f, cart.getItems().get(0).getBaseRowTotalIncludingTax(), 0.001f);
        CartInfo info = cart.getCartInfo();
        assertEquals(Integer.valueOf(2), info.getItemsCount());
        assertEquals(Integer.valueOf(5), info.getItemsQuantity());
        // 89.97 plus 2 x 49.90 = 99.80 gives 189.77, and the quantities add up to 3 + 2 = 5 over
        // two lines.
        assertEquals(189.77f, info.getBaseGrandTotal(), 0.001f);

        cart.removeItem(second);
        assertEquals(1, cart.getItems().size());
        assertEquals(89.97f, cart.getCartInfo().getBaseGrandTotal(), 0.001f);
    }
}
