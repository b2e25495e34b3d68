/*
 * Callback for reporting which ticket message the user selected.
 */
package net.landavo.scenes.contact.tickets.details.utils;

import net.landavo.commonnetwork.models.TicketMessage;

public interface OnTicketMessageListener {
    void onMessageSelected(TicketMessage message);
}
