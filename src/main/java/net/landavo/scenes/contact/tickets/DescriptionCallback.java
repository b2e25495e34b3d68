/*
 * Handles the reply to the description request that the presenter's loadData sends. A 200 reply
 * caches the description on the presenter, records the active count in the session store and shows
 * it. Any other code, or a failure, shows an error whose retry calls loadData again.
 */
package net.landavo.scenes.contact.tickets;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.TicketsDescription;
import net.landavo.utils.offline.CallbackRetryRequest;

class DescriptionCallback implements ResponseListener<TicketsDescription> {
    final TicketsPresenterImpl presenter;

    DescriptionCallback(TicketsPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int statusCode, TicketsDescription response) {
        if (statusCode == 200) {
            presenter.description = response;
            presenter.sessionStore.setActiveTickets(response.getActiveTicketsCount());
            presenter.view.showDescription(presenter.description);
        } else
            onError("Unexpected server response: " + statusCode, ErrorType.NORMAL, statusCode);
    }

    @Override
    public void onError(String message, ErrorType type, int statusCode) {
        // The retry refetches because a description is cached only on success, so it is still null
        // after a failure.
        presenter.view.showTicketsError(message, type, new CallbackRetryRequest(() -> presenter.loadData()));
    }
}
