/*
 * Wraps an argument Bundle and takes out the parcelable skin details under one fixed key;
 * Bundle.getParcelable gives null when the key is absent.
 */
package net.landavo.skins;

import android.os.Bundle;

import net.landavo.rest.json.JsonSkinProductDetails;

/**
 * Reads the skin that a skin's details screen shows from the screen's arguments.
 */
public class SkinArgumentsReader {
    /**
     * Whoever writes the arguments must use this same key.
     */
    private static final String KEY_PRODUCT_DETAILS = "KEY_PRODUCT_DETAILS";

    private final Bundle arguments;

    public SkinArgumentsReader(Bundle arguments) {
        this.arguments = arguments;
    }

    public JsonSkinProductDetails getProductDetails() {
        return arguments.getParcelable(KEY_PRODUCT_DETAILS);
    }
}
