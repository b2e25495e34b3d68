/*
 * Sends a change of one cart line through RestClient. The setters fill the quantity and buyer
 * protection before send, and CartChangeCallback updates the cart on success.
 */
package net.landavo.requests.cart;

import android.content.Context;

import net.landavo.events.AppEvent;
import net.landavo.events.EventBus;
import net.landavo.rest.client.RestClient;

/**
 * Changes a line of the cart: its quantity and whether it has buyer protection.
 */
public class EditShoppingCartItemRequest {

    private final String itemId;
    /**
     * Quantity and protection keep their Java defaults, 0 and false, unless they are set, and send
     * passes them on as they are.
     */
    private int quantity;
    private boolean buyerProtection;

    public EditShoppingCartItemRequest(String itemId) {
        this.itemId = itemId;
    }

    public EditShoppingCartItemRequest setQuantity(int quantity) {
        this.quantity = quantity;
        return this;
    }

    public EditShoppingCartItemRequest setBuyerProtection(boolean buyerProtection) {
        this.buyerProtection = buyerProtection;
        return this;
    }

    public void send(Context context) {
        RestClient.getInstance().editShoppingCartItem(itemId, quantity, buyerProtection, new CartChangeCallback(context) {
            @Override
            protected void onCartChanged() {
                // Posted from onCartChanged, which runs before CartChangeCallback posts its redraw
                // event, so listeners get the edit event first.
                EventBus.getInstance().post(AppEvent.shoppingCartEditSuccessfully);
            }
        });
    }
}
