/*
 * Stores the ticket category string in a fragment's argument Bundle; getCategory gives null if
 * none was stored.
 */
package net.landavo.view.main.customersupport.main;

import android.os.Bundle;

import net.landavo.view.FragmentArgs;

/**
 * The category of tickets that a list shows: "active", "all" or "closed".
 */
public class TicketListArguments extends FragmentArgs {

    private static final String KEY_CATEGORY = "KEY_CATEGORY";

    /**
     * Writes the category on construction; the Bundle constructor wraps arguments that already
     * hold it.
     */
    public TicketListArguments(String category) {
        getBundle().putString(KEY_CATEGORY, category);
    }

    public TicketListArguments(Bundle arguments) {
        super(arguments);
    }

    public String getCategory() {
        return getBundle().getString(KEY_CATEGORY);
    }
}
