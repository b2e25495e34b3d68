/*
 * Wraps the fragment's argument Bundle under two fixed keys. The first constructor writes them,
 * and the second reads an existing Bundle.
 */
package net.landavo.view.main.c2c.createoffer;

import android.os.Bundle;

import net.landavo.view.FragmentArgs;

/**
 * The game template that a new offer is made for, and whether the user came from their own
 * offers (else from the market's).
 */
public class C2COfferArgs extends FragmentArgs {

    private static final String KEY_ID = "KEY_ID";
    private static final String KEY_MY_OFFERS = "KEY_MY_OFFERS";

    /**
     * Builds the arguments to pass when opening the fragment.
     */
    public C2COfferArgs(int id, boolean myOffers) {
        getBundle().putInt(KEY_ID, id);
        getBundle().putBoolean(KEY_MY_OFFERS, myOffers);
    }

    /**
     * Used on the receiving side to wrap the fragment's own arguments.
     */
    public C2COfferArgs(Bundle arguments) {
        super(arguments);
    }

    public int getId() {
        // Bundle.getInt returns 0 if the key is missing.
        return getBundle().getInt(KEY_ID);
    }

    public boolean isMyOffers() {
        // Bundle.getBoolean returns false if the key is missing.
        return getBundle().getBoolean(KEY_MY_OFFERS);
    }
}
