/*
 * Stores a ticket id in a fragment's argument Bundle and reads it back.
 */
package net.landavo.view.main.customersupport.details;

import android.os.Bundle;

import net.landavo.view.FragmentArgs;

/**
 * The ticket whose details a screen shows.
 */
public class TicketDetailsArguments extends FragmentArgs {

    private static final String KEY_TICKET_ID = "KEY_TICKET_ID";

    /**
     * Writes the id on construction, while the Bundle constructor takes arguments that already
     * hold it; getTicketId gives null if the key is missing.
     */
    public TicketDetailsArguments(String ticketId) {
        getBundle().putString(KEY_TICKET_ID, ticketId);
    }

    public TicketDetailsArguments(Bundle arguments) {
        super(arguments);
    }

    public String getTicketId() {
        return getBundle().getString(KEY_TICKET_ID);
    }
}
