/*
 * Stores the product id as a string in the FragmentArgs bundle. Nothing in this class writes the
 * name key, so a name only comes with a bundle passed to the Bundle constructor.
 */
package net.landavo.view.main.product;

import android.os.Bundle;

import net.landavo.view.FragmentArgs;

/**
 * The arguments of a product's page: the product's id. The page also asks for the product's name,
 * which none of its openers puts in.
 */
public class ProductArgs extends FragmentArgs {
    private static final String KEY_PRODUCT_ID = "KEY_PRODUCT_ID";
    private static final String KEY_PRODUCT_NAME = "KEY_PRODUCT_NAME";

    public ProductArgs(String productId) {
        getBundle().putString(KEY_PRODUCT_ID, productId);
    }

    public ProductArgs(Bundle arguments) {
        super(arguments);
    }

    public String getProductId() {
        return getBundle().getString(KEY_PRODUCT_ID);
    }

    public String getProductName() {
        // Null when the name key is absent.
        return getBundle().getString(KEY_PRODUCT_NAME);
    }
}
