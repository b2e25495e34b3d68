/*
 * Applies a ticket status change to the local ticket only after the server confirms it, then tells
 * the view. On failure the local ticket keeps its old status and the view shows the error.
 */
package net.landavo.scenes.contact.tickets.details;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;

class StatusUpdateCallback implements ResponseListener<Void> {
    final TicketDetailsPresenterImpl owner;
    final String status;

    StatusUpdateCallback(TicketDetailsPresenterImpl owner, String status) {
        this.status = status;
        this.owner = owner;
    }

    @Override
    public void onSuccess(int requestCode, Void data) {
        owner.ticket.setStatus(status);
        owner.view.onTicketClosed(status);
    }

    @Override
    public void onError(String error, ErrorType errorType, int requestCode) {
        owner.view.onTicketUpdateError(error, errorType);
    }
}
