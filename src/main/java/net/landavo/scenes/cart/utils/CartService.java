/*
 * Defines the cart operations shared by CartServiceImpl, which works on a CartManager, and
 * NetworkCartService, which calls a remote cart API client. Results, including reads, are
 * delivered through ResponseListener callbacks rather than returned, and getType gives a fixed
 * number for each implementation.
 */
package net.landavo.scenes.cart.utils;

import java.util.ArrayList;

import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.CartInfo;
import net.landavo.commonnetwork.models.CartItem;
import net.landavo.commonnetwork.models.Product;

public interface CartService {
    void addToCart(Product product, int platformId, int count, Boolean useBalance, Integer balance, ResponseListener<Void> callback);

    void clearCart(ResponseListener<Void> callback);

    void getCartInfo(ResponseListener<CartInfo> callback);

    void getCartItems(ResponseListener<ArrayList<CartItem>> callback);

    int getType();

    void removeCartItem(int id, ResponseListener<Void> callback);

    void updateCartItem(int id, Integer count, Boolean useBalance, String platformId, ResponseListener<Void> callback);
}
