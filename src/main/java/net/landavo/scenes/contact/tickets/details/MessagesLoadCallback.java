/*
 * Handles the first page of a ticket's messages: it replaces the presenter's message list and
 * resets paging. A failed load offers a retry that reloads the whole ticket.
 */
package net.landavo.scenes.contact.tickets.details;

import java.util.ArrayList;
import java.util.List;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.TicketMessage;
import net.landavo.utils.offline.CallbackRetryRequest;

class MessagesLoadCallback implements ResponseListener<List<TicketMessage>> {
    final TicketDetailsPresenterImpl owner;

    MessagesLoadCallback(TicketDetailsPresenterImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int requestCode, List<TicketMessage> data) {
        // Resets paging so later older-message loads count up from page 1.
        owner.currentPage = 1;
        if (data == null || data.isEmpty()) {
            // An empty reply still leaves a non-null list, so later appends by
            // MoreMessagesCallback have a list to add to.
            owner.messages = new ArrayList<>();
            owner.lastPageReached = true;
            owner.view.onAttached();
        } else {
            owner.messages = new ArrayList<>(data);
            owner.view.showMessages(owner.messages);
        }
    }

    @Override
    public void onError(String error, ErrorType errorType, int i) {
        CallbackRetryRequest retry = new CallbackRetryRequest(() -> owner.loadTicket());
        owner.view.onMessageRetryError(error, errorType, retry);
    }
}
