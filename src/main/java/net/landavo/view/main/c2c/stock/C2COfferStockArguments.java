/*
 * Carries an offer id in a fragment's argument Bundle under "KEY_OFFER_ID", the same key string
 * that C2COfferEditArguments uses.
 */
package net.landavo.view.main.c2c.stock;

import android.os.Bundle;

import net.landavo.view.FragmentArgs;

/**
 * The offer whose serial keys the stock screen lists.
 */
public class C2COfferStockArguments extends FragmentArgs {

    private static final String KEY_OFFER_ID = "KEY_OFFER_ID";

    public C2COfferStockArguments(String offerId) {
        getBundle().putString(KEY_OFFER_ID, offerId);
    }

    public C2COfferStockArguments(Bundle arguments) {
        super(arguments);
    }

    public String getOfferId() {
        // Null when the Bundle has no entry for the key.
        return getBundle().getString(KEY_OFFER_ID);
    }
}
