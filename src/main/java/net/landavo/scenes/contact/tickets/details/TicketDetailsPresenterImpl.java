/*
 * Drives the ticket details screen: it loads or restores one ticket and its newest-first message
 * pages, collects reply attachments, sends replies and changes the ticket's status through the
 * ticket service. Each request hands its result to a callback object that receives this presenter
 * and works through its package-visible fields and helpers such as addMessage, updateTicketState
 * and sendMessage. The host must call loadArguments and showData before onAttached, restoreState
 * or any other method that reports to the view. The paging, send and status calls also need ticket
 * to be set. Ticket, messages, attachments, photo path and paging state round-trip through
 * saveState and restoreState.
 */
package net.landavo.scenes.contact.tickets.details;

import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.commons.io.FilenameUtils;
import net.landavo.R;
import net.landavo.api.service.TicketRequest;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;
import net.landavo.commonnetwork.models.Ticket;
import net.landavo.commonnetwork.models.TicketMessage;
import net.landavo.commonnetwork.models.body.AttachmentBody;
import net.landavo.commonnetwork.models.body.TicketMessageBody;
import net.landavo.commonnetwork.models.parameters.RequestParameters;
import net.landavo.scenes.contact.tickets.tasks.AttachmentLoader;
import net.landavo.scenes.contact.tickets.create.parcel.TicketText;

public class TicketDetailsPresenterImpl implements TicketDetailsPresenter {
    private final RequestParameters requestParams;
    private TicketRequest ticketService;
    TicketDetailsView view;
    private ArrayList<TicketText> attachments = new ArrayList<>();
    Ticket ticket;
    /**
     * Null until the first page loads or state is restored; loadTicket uses that null to decide
     * between requesting page 1 and showing the list it already has.
     */
    ArrayList<TicketMessage> messages;
    /**
     * Camera output path from setPhotoPath; it is saved with the state, so onCameraImageTaken can
     * still add it after the activity is recreated.
     */
    private String tookPhotoFilePath;
    private Integer ticketId;
    /**
     * Package-visible; within this class both are only saved and restored, and lastPageReached is
     * also checked before older messages are requested.
     */
    int currentPage;
    boolean lastPageReached;

    public TicketDetailsPresenterImpl(ResourceStrings resourceStrings, AppState appState) {
        // All ticket calls go to the v2 API path.
        ticketService = new TicketRequest(resourceStrings.getSuffixedPath(R.string.api_host, "v2"), appState);
        requestParams = new RequestParameters();
        setDefaultParams();
    }

    private String formatDate(Date date) {
        // Builds a new formatter per call because SimpleDateFormat is not thread-safe; ZZZZZ gives
        // an offset such as +02:00.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault()).format(date);
    }

    /**
     * Collects the plain path strings in attachment order, the form that AttachmentLoader reads.
     */
    private List<String> getAttachmentPaths() {
        List<String> list = new ArrayList<>(attachments.size());
        Iterator it = attachments.iterator();
        while (it.hasNext()) {
            list.add(((TicketText) it.next()).getText());
        }
        return list;
    }

    private void addAttachment(String str) {
        TicketText ticketText = new TicketText(str.replace("file://", ""));
        if (isNewAttachment(ticketText)) {
            attachments.add(ticketText);
            view.onAttachmentAdded(ticketText);
            return;
        }
        // Duplicates are reported to the view and not added.
        view.showDuplicateAttachment();
    }

    void sendMessage(String str, List<AttachmentBody> list) {
        // ticket must be set; a null attachment list means a text-only reply, and the callback
        // receives the reply text along with this presenter.
        ticketService.postTicketMessage(ticket.getId().intValue(), new TicketMessageBody(str, list), new MessageUploadCallback(this, str));
    }

    void updateTicketState(Ticket ticket) {
        // Replies stay enabled for every status but closed, while the active flag needs exactly
        // active, so any third status enables replies yet marks the ticket as not active.
        view.setReplyEnabled(!"closed".equals(ticket.getStatus()));
        view.setTicketActive("active".equals(ticket.getStatus()));
    }

    private void uploadAttachments(AttachmentLoader.LoadCallback loadCallback) {
        // Uploads all current attachment paths in one background task; the callback then sends the
        // message.
        new AttachmentLoader(loadCallback).execute(new List[]{getAttachmentPaths()});
    }

    private boolean isNewAttachment(TicketText ticketText) {
        // Paths are compared after normalising both, so two spellings that map to the same value
        // count as duplicates.
        String normalize = FilenameUtils.normalize(ticketText.getText());
        for (TicketText existing : attachments) {
            // For example a/./b.jpg and a/b.jpg both normalise to a/b.jpg and so count as the same
            // file.
            if (FilenameUtils.normalize(existing.getText()).equals(normalize)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Messages are listed newest first, starting at page 1.
     */
    private void setDefaultParams() {
        requestParams.setOrder("created_time");
        requestParams.setDir("desc");
        requestParams.setPage(1.0d);
    }

    void addMessage(TicketMessage ticketMessage) {
        // Attachments are cleared as soon as any message is added, including a local fallback copy
        // after a failed fetch.
        attachments.clear();
        // The conversation is newest first, as the server pages it and the list shows it.
        messages.add(0, ticketMessage);
        view.onMessageAdded(ticketMessage);
    }

    private void markReadIfNeeded(TicketMessage ticketMessage) {
        // Only admin messages with no read time get a read receipt.
        if (ticketMessage.isAdmin() && ticketMessage.getReadTime() == null) {
            // One Date is formatted for the request and also handed to the callback together with
            // the message.
            Date date = new Date();
            ticketService.markMessageRead(ticketMessage.getId().intValue(), formatDate(date), new ReadReceiptCallback(this, ticketMessage, date));
        }
    }

    @Override
    public void onAttached() {
        Ticket ticket = this.ticket;
        // Without a ticket from arguments or saved state it is fetched by id; otherwise it is
        // shown straight away.
        if (ticket == null) {
            view.showLoading();
            ticketService.getTicket(this.ticketId, new TicketLoadCallback(this));
            return;
        }
        view.showTicket(ticket);
        updateTicketState(this.ticket);
    }

    @Override
    public void loadTicket() {
        // Messages restored from state are shown without a request; otherwise the first page is
        // loaded.
        if (this.messages == null) {
            view.showRefreshing();
            // Reset to page 1 because loadOlderMessages may have left a later page in the shared
            // request parameters.
            requestParams.setPage(1.0d);
            ticketService.listTicketMessages(ticket.getId().intValue(), requestParams, new MessagesLoadCallback(this));
            return;
        }
        view.showMessages(this.messages);
    }

    @Override
    public void restoreState(Bundle bundle) {
        // Restores everything saveState wrote; the view must already be attached because it is
        // updated here.
        if (bundle != null) {
            // Keys mirror saveState; a missing key yields null, 0 or false.
            ticket = bundle.getParcelable("ticket_model");
            messages = bundle.getParcelableArrayList("conversation");
            attachments = bundle.getParcelableArrayList("attachments");
            tookPhotoFilePath = bundle.getString("tookPhotoFilePath");
            currentPage = bundle.getInt("currentPage");
            lastPageReached = bundle.getBoolean("lastPageReached");
            view.setCurrentPage(currentPage);
            view.showAttachments(attachments);
        }
    }

    void loadMessageById(String messageId, String messageText) {
        // messageId must be a decimal integer string, or parseInt throws NumberFormatException;
        // the callback receives the reply text.
        ticketService.getTicketMessage(Integer.parseInt(messageId), new SendMessageCallback(this, messageText));
    }

    @Override
    public void onMessageSelected(TicketMessage ticketMessage) {
        // Selecting a message is used only to send a read receipt for it.
        markReadIfNeeded(ticketMessage);
    }

    @Override
    public void showData(TicketDetailsView ticketDetailsView) {
        view = ticketDetailsView;
        // initViews runs as soon as the view is set, before any data is shown.
        view.initViews();
    }

    @Override
    public void saveState(Bundle bundle) {
        bundle.putParcelable("ticket_model", ticket);
        // messages may still be null here; after a restore it stays null, so loadTicket requests
        // page 1 again.
        bundle.putParcelableArrayList("conversation", messages);
        bundle.putParcelableArrayList("attachments", attachments);
        bundle.putString("tookPhotoFilePath", tookPhotoFilePath);
        bundle.putInt("currentPage", currentPage);
        bundle.putBoolean("lastPageReached", lastPageReached);
    }

    @Override
    public void sendMessageText(String messageText) {
        view.onSendingStarted();
        // Without attachments the reply is sent at once with a null list; with attachments,
        // sending is left to the callback of the upload task.
        if (attachments == null || attachments.isEmpty()) {
            sendMessage(messageText, (List<AttachmentBody>) null);
        } else {
            uploadAttachments(new AttachmentPreparationCallback(this, messageText));
        }
    }

    @Override
    public void loadArguments(Bundle bundle) {
        if (bundle != null) {
            // A missing id becomes -1.
            ticketId = bundle.getInt("ticket_id", -1);
            // A ticket given here skips the fetch in onAttached; ticketId is used only when this
            // is null.
            ticket = bundle.getParcelable("ticket_model");
        }
    }

    @Override
    public void addAttachmentFile(String path) {
        addAttachment(path);
    }

    @Override
    public void setPhotoPath(String path) {
        // Only remembers the camera output path; the file is added once onCameraImageTaken runs.
        tookPhotoFilePath = path;
    }

    @Override
    public void setTicketStatus(String str) {
        view.showStatusChanging(str);
        // ticket must already be loaded; the same status string goes to the request and to its
        // callback.
        ticketService.updateTicketStatus(ticket.getId().intValue(), str, null, new StatusUpdateCallback(this, str));
    }

    @Override
    public void onCameraImageTaken() {
        // tookPhotoFilePath must come from setPhotoPath or restored state; the duplicate check
        // still applies, so adding the same photo path twice only shows the duplicate notice.
        addAttachment(tookPhotoFilePath);
    }

    @Override
    public void loadOlderMessages(int i) {
        // After the last page, no further request is made.
        if (lastPageReached) {
            view.onLastPageReached();
            return;
        }
        // The caller's page number is used, not currentPage; the next loadTicket resets the shared
        // parameters to 1.
        requestParams.setPage(i);
        view.showLoadingMore();
        ticketService.listTicketMessages(ticket.getId().intValue(), requestParams, new MoreMessagesCallback(this, i));
    }

    @Override
    public void removeAttachment(int i) {
        // The index must be valid for the list; the removed path is passed to the view.
        String text = attachments.get(i).getText();
        attachments.remove(i);
        view.onAttachmentRemoved(i, text);
    }
}
