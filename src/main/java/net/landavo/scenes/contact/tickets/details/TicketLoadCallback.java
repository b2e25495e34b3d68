/*
 * Receives the ticket itself for the details presenter. It stores the ticket, shows it and
 * refreshes the presenter's ticket-dependent state, in that order. A failed load shows an error
 * with a retry.
 */
package net.landavo.scenes.contact.tickets.details;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.Ticket;
import net.landavo.utils.offline.CallbackRetryRequest;

class TicketLoadCallback implements ResponseListener<Ticket> {
    final TicketDetailsPresenterImpl owner;

    TicketLoadCallback(TicketDetailsPresenterImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int requestCode, Ticket data) {
        owner.ticket = data;
        owner.view.showTicket(owner.ticket);
        owner.updateTicketState(owner.ticket);
    }

    @Override
    public void onError(String error, ErrorType et, int requestCode) {
        // The retry goes back through onAttached rather than reloading only the ticket.
        CallbackRetryRequest retry = new CallbackRetryRequest(() -> owner.onAttached());
        owner.view.onMessageLoadError(error, et, retry);
    }
}
