/*
 * Handles the reply for one status's ticket list. On a 200 reply the presenter caches a copy under
 * that status and the view shows the list. Other codes and failures report a category error, with
 * a retry that calls loadTickets for the same status.
 */
package net.landavo.scenes.contact.tickets;

import java.util.ArrayList;
import java.util.List;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.Ticket;
import net.landavo.utils.offline.CallbackRetryRequest;

class TicketsLoadCallback implements ResponseListener<List<Ticket>> {
    final TicketsPresenterImpl presenter;
    final String status;

    TicketsLoadCallback(TicketsPresenterImpl presenter, String status) {
        this.presenter = presenter;
        this.status = status;
    }

    @Override
    public void onSuccess(int statusCode, List<Ticket> response) {
        if (statusCode == 200) {
            // The copy is an ArrayList, the type that storeTickets and saveState's
            // putParcelableArrayList take; the view gets the response list itself.
            presenter.storeTickets(status, new ArrayList<>(response));
            presenter.view.showTickets(status, response);
        } else
            onError("Unexpected server response: " + statusCode, ErrorType.NORMAL, statusCode);
    }

    @Override
    public void onError(String message, ErrorType type, int statusCode) {
        presenter.view.showCategoryError(status, message, type, new CallbackRetryRequest(() -> presenter.loadTickets(status)));
    }
}
