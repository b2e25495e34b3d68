package net.landavo.cart.action;

import android.content.Context;

import net.landavo.LandavoApplication;
import net.landavo.R;
import net.landavo.rest.client.RestClient;
import net.landavo.requests.cart.CartChangeCallback;

/**
 * Puts a product (an offer of a seller) into the cart, or, with buyNow, buys it at once: the cart
 * then holds just this product. Set what is known of the product, then execute.
 */
public class AddToCartAction {

    private final String productId;
    private String title;
    private float price;
    private int quantity = 1;
    private String referrer;
    private String recommendedProductId;
    private boolean buyNow;
    private String buyerProtection;

    public AddToCartAction(String productId) {
        this.productId = productId;
    }

    public AddToCartAction setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * The price in euro that the user was shown.
     */
    public AddToCartAction setPrice(float price) {
        this.price = price;
        return this;
    }

    public AddToCartAction setQuantity(int quantity) {
        this.quantity = quantity;
        return this;
    }

    /**
     * The page that the user found the offer on.
     */
    public AddToCartAction setReferrer(String referrer) {
        this.referrer = referrer;
        return this;
    }

    public AddToCartAction setRecommendedProductId(String recommendedProductId) {
        this.recommendedProductId = recommendedProductId;
        return this;
    }

    public AddToCartAction addToCart() {
        this.buyNow = false;
        return this;
    }

    /**
     * @param buyerProtection "1" to buy with buyer protection, "0" without
     */
    public AddToCartAction buyNow(String buyerProtection) {
        this.buyNow = true;
        this.buyerProtection = buyerProtection;
        return this;
    }

    public void execute(final Context context) {
        RestClient.getInstance().addToCart(productId, quantity, price, referrer, recommendedProductId, buyNow, buyerProtection,
                new CartChangeCallback(context) {
                    @Override
                    protected void onCartChanged() {
                        LandavoApplication.getInstance().showToast(title == null
                                ? context.getString(R.string.category_added_to_cart)
                                : title + ": " + context.getString(R.string.category_added_to_cart));
                    }
                });
    }
}
