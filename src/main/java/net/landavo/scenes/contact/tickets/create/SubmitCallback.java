/*
 * Receives the result of the create-ticket request and reports it on the presenter's view. The
 * response code, body and error details are ignored, so any success shows success and any error
 * shows the submit error.
 */
package net.landavo.scenes.contact.tickets.create;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;

class SubmitCallback implements ResponseListener<Void> {

    final TicketPresenterImpl presenter;

    SubmitCallback(TicketPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int code, Void response) {
        presenter.view.showSubmitSuccess();
    }

    @Override
    public void onError(String message, ErrorType errorType, int code) {
        presenter.view.showSubmitError();
    }
}
