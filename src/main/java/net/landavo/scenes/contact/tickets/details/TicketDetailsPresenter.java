package net.landavo.scenes.contact.tickets.details;

import android.os.Bundle;

import net.landavo.scenes.contact.tickets.details.utils.OnTicketMessageListener;
import net.landavo.utils.bases.BaseView;

/**
 * Presenter of the ticket details screen. It hears of each message shown, so that unread answers
 * get a read receipt.
 */
public interface TicketDetailsPresenter extends BaseView<TicketDetailsView>, OnTicketMessageListener {

    /**
     * Reads ticket_id and ticket_model from the screen's extras.
     */
    void loadArguments(Bundle arguments);

    void restoreState(Bundle savedState);

    void saveState(Bundle outState);

    /**
     * Shows the ticket, fetching it first when only its id is known.
     */
    void onAttached();

    /**
     * Shows the messages, fetching the first page when none are held.
     */
    void loadTicket();

    void loadOlderMessages(int page);

    void sendMessageText(String messageText);

    /**
     * Adds the file at the path as an attachment of the reply.
     */
    void addAttachmentFile(String path);

    /**
     * Remembers the path that the camera writes its picture to.
     */
    void setPhotoPath(String path);

    void onCameraImageTaken();

    void removeAttachment(int position);

    void setTicketStatus(String status);
}
