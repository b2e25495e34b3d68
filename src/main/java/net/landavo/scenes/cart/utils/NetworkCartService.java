/*
 * Carries out each cart operation by delegating to a remote cart API client and passing the
 * caller's ResponseListener straight through, so the threading and status codes of the callbacks
 * come from that client. It adds no checks of its own before delegating.
 */
package net.landavo.scenes.cart.utils;

import java.util.ArrayList;

import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.CartInfo;
import net.landavo.commonnetwork.models.CartItem;
import net.landavo.commonnetwork.models.Product;
import net.landavo.commonnetwork.models.parameters.RequestParameters;

public class NetworkCartService implements CartService {
    private final net.landavo.api.service.CartService api;

    public NetworkCartService(net.landavo.api.service.CartService cartService) {
        this.api = cartService;
    }

    /**
     * Item listings ask for a limit of 99, with the parameters built fresh for each getCartItems
     * call.
     */
    private RequestParameters createDefaultParameters() {
        RequestParameters requestParameters = new RequestParameters();
        requestParameters.setLimit(Double.valueOf(99.0d));
        return requestParameters;
    }

    /**
     * Unlike addToCart, this takes the item id directly as the first argument instead of reading
     * it from a Product.
     */
    public void addProductToCart(int i, int i2, Boolean bool, Integer num, ResponseListener<Void> responseListener) {
        this.api.addCartItem(i, i2, bool, num, null, responseListener);
    }

    @Override
    public void addToCart(Product product, int i, int i2, Boolean bool, Integer num, ResponseListener<Void> responseListener) {
        // The product id is unboxed with intValue, so a product whose id is null throws
        // NullPointerException before any request is made.
        this.api.addCartItem(product.getId().intValue(), i2, bool, num, null, responseListener);
    }

    @Override
    public void updateCartItem(int i, Integer num, Boolean bool, String str, ResponseListener<Void> responseListener) {
        this.api.updateCartItem(i, num, bool, str, responseListener);
    }

    @Override
    public void removeCartItem(int i, ResponseListener<Void> responseListener) {
        this.api.removeCartItem(i, responseListener);
    }

    @Override
    public void getCartItems(ResponseListener<ArrayList<CartItem>> responseListener) {
        this.api.getCartItems(createDefaultParameters(), responseListener);
    }

    @Override
    public void getCartInfo(ResponseListener<CartInfo> responseListener) {
        this.api.getCartInfo(responseListener);
    }

    @Override
    public void clearCart(ResponseListener<Void> responseListener) {
        this.api.clearCart(responseListener);
    }

    @Override
    public int getType() {
        // Fixed value; CartServiceImpl returns a different one.
        return 75;
    }
}
