/*
 * Carries the id of the offer to edit in a fragment's argument Bundle, under the same key string
 * that C2COfferStockArguments uses.
 */
package net.landavo.view.main.c2c.edit;

import android.os.Bundle;

import net.landavo.view.FragmentArgs;

/**
 * The offer that the edit screen changes.
 */
public class C2COfferEditArguments extends FragmentArgs {

    private static final String KEY_OFFER_ID = "KEY_OFFER_ID";

    public C2COfferEditArguments(String offerId) {
        getBundle().putString(KEY_OFFER_ID, offerId);
    }

    public C2COfferEditArguments(Bundle arguments) {
        super(arguments);
    }

    public String getOfferId() {
        // Bundle.getString gives null when no id was stored under the key.
        return getBundle().getString(KEY_OFFER_ID);
    }
}
