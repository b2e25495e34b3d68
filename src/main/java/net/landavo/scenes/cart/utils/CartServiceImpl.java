/*
 * Runs cart operations against a CartManager and reports each outcome by posting the callback to a
 * main-looper Handler, so listeners run on the UI thread after the method returns, even when it
 * was called from that thread. Adding enforces rules before the repository is touched: a product
 * already in the cart is refused, a cryptocurrency product may only go into an empty cart, and
 * other products are refused while a cryptocurrency item is present. Other operations change the
 * repository first and then post a fixed success code.
 */
package net.landavo.scenes.cart.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Objects;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.CartInfo;
import net.landavo.commonnetwork.models.CartItem;
import net.landavo.commonnetwork.models.Product;
import net.landavo.cart.CartManager;

public class CartServiceImpl implements CartService {
    /**
     * Built on the main looper, so every callback posted through it runs on the UI thread,
     * whatever thread the caller used.
     */
    private final Handler mainHandler;
    private final CartManager repository;

    public CartServiceImpl(CartManager cartManager) {
        this.repository = cartManager;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * A null type never matches, even an item whose type is also null; otherwise each item's type
     * is compared with Objects.equals, stopping at the first match.
     */
    private boolean hasProductType(ArrayList<CartItem> cartItems, String str) {
        if (str == null) {
            return false;
        }
        for (CartItem productType : cartItems) {
            if (Objects.equals(productType.getProductType(), str)) {
                return true;
            }
        }
        return false;
    }

    private boolean containsProduct(ArrayList<CartItem> cartItems, Product product) {
        for (CartItem productId : cartItems) {
            if (Objects.equals(productId.getProductId(), product.getId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void addToCart(Product product, final int i, final int i2, final Boolean bool, final Integer num, final ResponseListener<Void> responseListener) {
        final ArrayList<CartItem> items = this.repository.getItems();
        // The duplicate check runs first, so adding a cryptocurrency product that is already in
        // the cart reports 409, not the single-cryptocurrency error.
        if (containsProduct(items, product)) {
            this.mainHandler.post(new Runnable() {
                public final void run() {
                    responseListener.onError("Product already added", ErrorType.NORMAL, 409);
                }
            });
        } else if ("cryptocurrency".equals(product.getProductType())) {
            // Example: the cart already holds a cryptocurrency item and the new product is also
            // cryptocurrency, so this branch answers 500; if the cart held only a
            // non-cryptocurrency item, the next branch would answer 500 instead.
            if (hasProductType(items, "cryptocurrency")) {
                this.mainHandler.post(new Runnable() {
                    public final void run() {
                        responseListener.onError("You can buy only one cryptocurrency product in one order.", ErrorType.NORMAL, 500);
                    }
                });
            } else if (items.size() > 0) {
                this.mainHandler.post(new Runnable() {
                    public final void run() {
                        responseListener.onError("To add cryptocurrency to cart You must remove all other product types.", ErrorType.NORMAL, 500);
                    }
                });
            } else {
                // The repository changes before the success callback is posted, so by the time the
                // listener runs, the repository already holds the new item.
                this.repository.addItem(product, i, i2, bool, num);
                this.mainHandler.post(new Runnable() {
                    public final void run() {
                        responseListener.onSuccess(201, null);
                    }
                });
            }
        } else if (hasProductType(items, "cryptocurrency")) {
            this.mainHandler.post(new Runnable() {
                public final void run() {
                    responseListener.onError("To add product to cart You must remove all cryptocurrency product types.", ErrorType.NORMAL, 500);
                }
            });
        } else {
            this.repository.addItem(product, i, i2, bool, num);
            this.mainHandler.post(new Runnable() {
                public final void run() {
                    responseListener.onSuccess(201, null);
                }
            });
        }
    }

    @Override
    public void updateCartItem(int i, Integer num, Boolean bool, String str, final ResponseListener<Void> responseListener) {
        // The arguments go straight to the repository without any existence check, and 201 is
        // posted once that call returns.
        this.repository.updateItemOptions(i, num, bool, str);
        this.mainHandler.post(new Runnable() {
            public final void run() {
                responseListener.onSuccess(201, null);
            }
        });
    }

    @Override
    public void removeCartItem(int i, final ResponseListener<Void> responseListener) {
        this.repository.removeItem(i);
        this.mainHandler.post(new Runnable() {
            public final void run() {
                responseListener.onSuccess(201, null);
            }
        });
    }

    @Override
    public void getCartItems(final ResponseListener<ArrayList<CartItem>> responseListener) {
        // Items are fetched on the calling thread before the post, and the listener later receives
        // that same object.
        final ArrayList<CartItem> items = this.repository.getItems();
        this.mainHandler.post(new Runnable() {
            public final void run() {
                responseListener.onSuccess(200, items);
            }
        });
    }

    @Override
    public void getCartInfo(final ResponseListener<CartInfo> responseListener) {
        final CartInfo cartInfo = this.repository.getCartInfo();
        this.mainHandler.post(new Runnable() {
            public final void run() {
                responseListener.onSuccess(200, cartInfo);
            }
        });
    }

    @Override
    public void clearCart(final ResponseListener<Void> responseListener) {
        // Clearing answers 204, unlike the 201 from other writes, with no body.
        this.repository.clearCart();
        this.mainHandler.post(new Runnable() {
            public final void run() {
                responseListener.onSuccess(204, null);
            }
        });
    }

    @Override
    public int getType() {
        // Fixed value; NetworkCartService returns a different one.
        return 77;
    }
}
