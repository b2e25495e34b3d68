/*
 * Response handler for a read receipt. On success it stamps the message with the time passed in at
 * construction and asks the view to refresh.
 */
package net.landavo.scenes.contact.tickets.details;

import java.util.Date;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.TicketMessage;

class ReadReceiptCallback implements ResponseListener<Void> {
    final TicketDetailsPresenterImpl presenter;
    final TicketMessage message;
    final Date readTime;

    ReadReceiptCallback(TicketDetailsPresenterImpl ticketDetailsPresenter, TicketMessage ticketMessage, Date date) {
        presenter = ticketDetailsPresenter;
        message = ticketMessage;
        readTime = date;
    }

    @Override
    public void onSuccess(int i, Void voidR) {
        // readTime is the value given when the callback was made, not a time taken from the
        // response.
        message.setReadTime(readTime);
        presenter.view.onTicketUpdated();
    }

    @Override
    public void onError(String str, ErrorType errorType, int i) {
    }
}
