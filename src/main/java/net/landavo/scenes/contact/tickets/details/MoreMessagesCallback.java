/*
 * Handles one further page of older messages. It appends the page to the presenter's list and the
 * view, or marks the end of paging when the page comes back empty; an error offers a retry of the
 * same page.
 */
package net.landavo.scenes.contact.tickets.details;

import java.util.List;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.TicketMessage;
import net.landavo.utils.offline.CallbackRetryRequest;

class MoreMessagesCallback implements ResponseListener<List<TicketMessage>> {
    final TicketDetailsPresenterImpl owner;
    final int page;

    MoreMessagesCallback(TicketDetailsPresenterImpl owner, int page) {
        this.owner = owner;
        this.page = page;
    }

    @Override
    public void onSuccess(int requestCode, List<TicketMessage> data) {
        // The page counts as consumed even when it is empty, so the presenter's current page
        // advances either way.
        owner.currentPage = page;
        if (data == null || data.isEmpty()) {
            owner.lastPageReached = true;
            owner.view.onAttached();
        } else {
            // Relies on owner.messages already being set by the first-page load.
            owner.messages.addAll(data);
            owner.view.showOlderMessages(data);
        }
    }

    @Override
    public void onError(String error, ErrorType errorType, int requestCode) {
        CallbackRetryRequest retry = new CallbackRetryRequest(() -> owner.loadOlderMessages(page));
        owner.view.onTicketError(error, errorType, retry);
    }
}
