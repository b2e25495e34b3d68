/*
 * Applies the first-page ticket response to the presenter: on success it replaces the ticket list
 * and resets paging to page 1, and on error it shows the error overlay with a retry that reruns
 * loadTickets.
 */
package net.landavo.scenes.contact.tickets.list;

import java.util.ArrayList;
import java.util.List;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.Ticket;
import net.landavo.utils.offline.CallbackRetryRequest;

class FirstPageCallback implements ResponseListener<List<Ticket>> {

    final TicketListPresenterImpl presenter;

    FirstPageCallback(TicketListPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int code, List<Ticket> tickets) {
        presenter.currentPage = 1;
        presenter.view.resetEndlessScroll(1);
        // Copied into a new ArrayList because PageCallback later appends further pages to this
        // list.
        presenter.tickets = new ArrayList<>(tickets);
        presenter.view.showCachedTickets(presenter.tickets);
    }

    @Override
    public void onError(String msg, ErrorType errorType, int code) {
        presenter.view.showErrorOverlay(msg, errorType,
                new CallbackRetryRequest(() -> presenter.loadTickets()));
    }
}
