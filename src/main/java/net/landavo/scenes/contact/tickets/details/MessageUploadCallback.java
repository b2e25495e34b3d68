/*
 * Handles the result of uploading a reply. On success it loads the created message using the first
 * header value, or, with no header value, adds a local copy of the text stamped now. Errors go to
 * the presenter's view.
 */
package net.landavo.scenes.contact.tickets.details;

import java.util.Date;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.BaseResultCallback;
import net.landavo.commonnetwork.models.TicketMessage;

class MessageUploadCallback extends BaseResultCallback<Void> {
    final TicketDetailsPresenterImpl presenter;
    final String messageText;

    MessageUploadCallback(TicketDetailsPresenterImpl ticketDetailsPresenter, String str) {
        presenter = ticketDetailsPresenter;
        messageText = str;
    }

    @Override
    public void handleResult(int i, Void voidR, String[] getHeaders) {
        // A null or empty header array falls back to a message built locally from the sent text.
        if (getHeaders == null || getHeaders.length <= 0) {
            presenter.addMessage(new TicketMessage(messageText, new Date(), Boolean.valueOf(false)));
        } else {
            presenter.loadMessageById(getHeaders[0], messageText);
        }
    }

    @Override
    public void onError(String str, ErrorType errorType, int i) {
        presenter.view.showError(str, errorType);
    }

    @Override
    public String[] getHeaders() {
        // Asks the request layer for the Location header, whose value handleResult then uses to
        // load the new message.
        return new String[]{"Location"};
    }
}
