/*
 * Response handler for sending a reply, so the reply shows in the presenter's list whatever the
 * outcome.
 */
package net.landavo.scenes.contact.tickets.details;

import java.util.Date;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.TicketMessage;

class SendMessageCallback implements ResponseListener<TicketMessage> {
    final TicketDetailsPresenterImpl presenter;
    final String messageText;

    SendMessageCallback(TicketDetailsPresenterImpl ticketDetailsPresenter, String str) {
        presenter = ticketDetailsPresenter;
        messageText = str;
    }

    @Override
    public void onSuccess(int i, TicketMessage ticketMessage) {
        // On success the server's returned message is added, with the fields the server filled in.
        presenter.addMessage(ticketMessage);
    }

    @Override
    public void onError(String str, ErrorType errorType, int i) {
        // On failure the reply is still added, rebuilt from the sent text and stamped with the
        // current time.
        presenter.addMessage(new TicketMessage(messageText, new Date(), Boolean.valueOf(false)));
    }
}
