package net.landavo.view.main.product;

import android.os.Bundle;

import net.landavo.view.FragmentArgs;

/**
 * The arguments of a product's page: the product's id and, where the caller knows it, its name.
 */
public class ProductArgs extends FragmentArgs {
    private static final String KEY_PRODUCT_ID = "KEY_PRODUCT_ID";
    private static final String KEY_PRODUCT_NAME = "KEY_PRODUCT_NAME";

    public ProductArgs(String productId) {
        this(productId, null);
    }

    public ProductArgs(String productId, String productName) {
        getBundle().putString(KEY_PRODUCT_ID, productId);
        getBundle().putString(KEY_PRODUCT_NAME, productName);
    }

    public ProductArgs(Bundle arguments) {
        super(arguments);
    }

    public String getProductId() {
        return getBundle().getString(KEY_PRODUCT_ID);
    }

    public String getProductName() {
        return getBundle().getString(KEY_PRODUCT_NAME);
    }
}
