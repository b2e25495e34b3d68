/*
 * Removes one cart line through RestClient and, once CartChangeCallback has updated the cart,
 * toasts the removed product's title.
 */
package net.landavo.requests.cart;

import android.content.Context;

import net.landavo.LandavoApplication;
import net.landavo.R;
import net.landavo.rest.client.RestClient;

/**
 * Removes a line from the cart and tells the user which product left it.
 */
public class RemoveShoppingCartItemRequest {

    private final String itemId;
    /**
     * Used only in the toast; nothing requires it to be set.
     */
    private String productTitle;

    public RemoveShoppingCartItemRequest(String itemId) {
        this.itemId = itemId;
    }

    public RemoveShoppingCartItemRequest setProductTitle(String productTitle) {
        this.productTitle = productTitle;
        return this;
    }

    public void send(final Context context) {
        RestClient.getInstance().removeShoppingCartItem(itemId, new CartChangeCallback(context) {
            @Override
            protected void onCartChanged() {
                // The title and context are read when the reply arrives, not when send is called.
                // The toast appears only on a good reply, never for a shop error.
                LandavoApplication.getInstance().showToast(context.getString(R.string.older_cart_item_removed, productTitle));
            }
        });
    }
}
