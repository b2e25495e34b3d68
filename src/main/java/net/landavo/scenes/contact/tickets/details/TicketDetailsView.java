/*
 * Declares the screen side of the ticket details flow: the presenter calls these methods to show
 * loading states, the ticket, its messages, attachment changes, status changes and errors. Every
 * method returns void, so the presenter only notifies the screen and never reads anything back
 * from it.
 */
package net.landavo.scenes.contact.tickets.details;

import java.util.ArrayList;
import java.util.List;

import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.Ticket;
import net.landavo.commonnetwork.models.TicketMessage;
import net.landavo.scenes.contact.tickets.create.parcel.TicketText;
import net.landavo.utils.offline.RetryRequest;

/**
 * Callbacks through which the presenter drives the ticket details screen: the ticket header, its
 * messages (newest first, paged), the reply with its attachments and the ticket's status.
 */
public interface TicketDetailsView {

    /**
     * The presenter calls this from showData, right after storing the view and before any other
     * call.
     */
    void initViews();

    void showLoading();

    void showTicket(Ticket ticket);

    void showRefreshing();

    /**
     * Receives the presenter's own list, which the presenter later extends at index 0 before
     * calling onMessageAdded.
     */
    void showMessages(ArrayList<TicketMessage> messages);

    void showOlderMessages(List<TicketMessage> messages);

    void onMessageAdded(TicketMessage message);

    void onAttachmentAdded(TicketText attachment);

    /**
     * position is the attachment's index before removal and path the removed file path.
     */
    void onAttachmentRemoved(int position, String path);

    /**
     * Called instead of onAttachmentAdded when the normalised path is already in the list.
     */
    void showDuplicateAttachment();

    void showAttachments(ArrayList<TicketText> attachments);

    /**
     * Called from restoreState with the saved page number, 0 if none was saved.
     */
    void setCurrentPage(int page);

    /**
     * false only when the ticket status is closed.
     */
    void setReplyEnabled(boolean enabled);

    /**
     * true only when the ticket status is exactly active.
     */
    void setTicketActive(boolean active);

    void onSendingStarted();

    void showStatusChanging(String status);

    void showLoadingMore();

    void onLastPageReached();

    /**
     * Every message of the ticket is shown: an empty page ended the list.
     */
    void onAttached();

    /**
     * A read receipt was stored.
     */
    void onTicketUpdated();

    /**
     * The ticket's status was changed to the given one.
     */
    void onTicketClosed(String status);

    void onTicketUpdateError(String message, ErrorType errorType);

    void onMessageLoadError(String message, ErrorType errorType, RetryRequest retryRequest);

    void onMessageRetryError(String message, ErrorType errorType, RetryRequest retryRequest);

    void onTicketError(String message, ErrorType errorType, RetryRequest retryRequest);

    void onMessagesError(int messageRes, ErrorType errorType);

    void showError(String message, ErrorType errorType);
}
