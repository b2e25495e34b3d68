/*
 * Shows a ticket and its conversation. TicketDetailsPresenter does the loading and sending, while
 * this class acts as its TicketDetailsView and as the messages adapter's attachment listener.
 * Arguments come from IntentBuilder's extras, and showTicket fills the header and then asks the
 * presenter for messages. Those arrive through showMessages and, on scrolling, showOlderMessages.
 * A reply is built from the text box and the attachment strip, and onMessageAdded clears both.
 * Failed loads are handed to the retrying base class as RetryRequests; failed sends only show a
 * toast.
 */
package net.landavo.scenes.contact.tickets.details;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.landavo.R;
import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.AttachmentModel;
import net.landavo.commonnetwork.models.Ticket;
import net.landavo.commonnetwork.models.TicketMessage;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;
import net.landavo.scenes.contact.tickets.create.attachment.AttachmentAdapter;
import net.landavo.scenes.contact.tickets.create.parcel.TicketText;
import net.landavo.scenes.contact.tickets.details.adapter.TicketDetailsAdapter;
import net.landavo.scenes.contact.tickets.details.attachments.AttachmentsActivity;
import net.landavo.scenes.contact.tickets.receivers.TicketChangedReceiver;
import net.landavo.scenes.contact.tickets.tasks.AttachmentFiles;
import net.landavo.utils.analytics.AnalyticsEvent;
import net.landavo.utils.analytics.AnalyticsTracker;
import net.landavo.utils.analytics.ScreenName;
import net.landavo.utils.customviews.EndlessRecyclerViewScrollListener;
import net.landavo.utils.offline.BaseRequestRetryingActivity;
import net.landavo.utils.offline.RetryRequest;

/**
 * One ticket: its header, its messages (newest at the bottom, older pages loaded on scrolling up),
 * a reply with attachments and the action that closes the ticket. Every change of the ticket is
 * broadcast as "net.landavo.TICKET_CHANGED".
 */
public class TicketDetailsActivity extends BaseRequestRetryingActivity<TicketDetailsPresenter>
        implements TicketDetailsView, TicketDetailsAdapter.AttachmentListener {

    /**
     * Request codes for gallery and camera results; onActivityResult tells the two flows apart by
     * them.
     */
    private static final int PICK_ATTACHMENT_REQUEST = 51;
    private static final int TAKE_PHOTO_REQUEST = 52;

    /**
     * These view fields are package-private and set by a view binding; they are used from
     * initViews on.
     */
    Toolbar toolbar;
    RecyclerView messagesList;
    ProgressBar progressBar;
    View replyContainer;
    EditText replyEditText;
    View sendButton;
    View statusButton;
    RecyclerView attachmentsList;

    private TicketDetailsAdapter adapter;
    private AttachmentAdapter attachmentAdapter;
    /**
     * Pages the message list upward; its page and loading flag are also changed through
     * setCurrentPage and onLastPageReached.
     */
    private EndlessRecyclerViewScrollListener scrollListener;

    /**
     * Builds the launch intent; the keys are the ones the presenter's loadArguments reads.
     */
    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context, Ticket ticket) {
            intent = new Intent(context, TicketDetailsActivity.class);
            // intValue() throws if the ticket has no id; the id is stored as an int next to the
            // whole ticket.
            intent.putExtra("ticket_id", ticket.getId().intValue());
            intent.putExtra("ticket_model", ticket);
        }

        public Intent build() {
            return intent;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ticket_details;
    }

    @Override
    protected TicketDetailsPresenter createPresenter() {
        return new TicketDetailsPresenterImpl(new ResourceStrings(this), new AppState(this));
    }

    @Override
    protected ScreenName getAnalyticsTracker() {
        return ScreenName.TICKETS_DETAILS;
    }

    @Override
    protected View getRootView() {
        return messagesList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is attached first, so arguments and saved state can update it; the ticket is
        // shown last and its messages load once it is known.
        presenter.showData(this);
        presenter.loadArguments(getIntent().getExtras());
        presenter.restoreState(savedInstanceState);
        presenter.onAttached();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.saveState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picked image is copied locally before the presenter gets it. A failed copy reuses the
        // message error path, which also re-enables sending.
        if (requestCode == PICK_ATTACHMENT_REQUEST && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            try {
                presenter.addAttachmentFile(AttachmentFiles.copy(this, data.getData()));
            } catch (IOException e) {
                onMessagesError(R.string.preparing_attachment_failed, ErrorType.NORMAL);
            }
        } else if (requestCode == TAKE_PHOTO_REQUEST && resultCode == Activity.RESULT_OK) {
            // The camera writes to the file whose path takePhoto already gave the presenter, so
            // this branch does not read the data intent.
            presenter.onCameraImageTaken();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Called by the bound action views: the send button and the close-ticket button.
     */
    void handleTicketAction(View view) {
        // Both buttons share this handler, so the view id decides the action.
        if (view.getId() == R.id.btn_send_reply) {
            String message = replyEditText.getText().toString();
            // A blank reply is refused here and never reaches the presenter; a non-blank one is
            // sent untrimmed.
            if (message.trim().isEmpty()) {
                showToast(R.string.ticket_details_empty_reply);
                return;
            }
            AnalyticsTracker.logEvent(this, AnalyticsEvent.TICKET_MESSAGE_SENT);
            presenter.sendMessageText(message);
        } else if (view.getId() == R.id.btn_ticket_status) {
            // Closing asks for confirmation first; only the positive button sends the "closed"
            // status to the presenter.
            new AlertDialog.Builder(this, R.style.CustomDialog)
                    .setTitle(R.string.ticket_details_close_dialog_title)
                    .setMessage(R.string.ticket_details_close_dialog_content)
                    .setCancelable(true)
                    .setPositiveButton(R.string.dialog_positive_action, (dialog, which) -> presenter.setTicketStatus("closed"))
                    .setNegativeButton(R.string.dialog_negative_action, (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
        }
    }

    private void chooseAttachmentSource() {
        String[] sources = {getString(R.string.attachment_source_gallery), getString(R.string.attachment_source_camera)};
        new AlertDialog.Builder(this, R.style.CustomDialog)
                .setItems(sources, (dialog, which) -> {
                    // Index 0 is the gallery entry of the sources array; any other index opens the
                    // camera.
                    if (which == 0) {
                        pickAttachment();
                    } else {
                        takePhoto();
                    }
                })
                .create()
                .show();
    }

    private void pickAttachment() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, PICK_ATTACHMENT_REQUEST);
        } else {
            showToast(R.string.attachment_source_missing);
        }
    }

    private void takePhoto() {
        File photo = AttachmentFiles.newPhotoFile(this);
        // The photo file is created before the camera opens and is shared through the FileProvider
        // authority with write permission granted, so the camera app can fill it.
        Uri uri = FileProvider.getUriForFile(this, getString(R.string.file_provider_authorities), photo);
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (intent.resolveActivity(getPackageManager()) != null) {
            // The presenter learns the path only when a camera app exists to start.
            presenter.setPhotoPath(photo.getAbsolutePath());
            startActivityForResult(intent, TAKE_PHOTO_REQUEST);
        } else {
            showToast(R.string.attachment_source_missing);
        }
    }

    private void notifyTicketChanged() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(TicketChangedReceiver.createTicketChangedIntent());
    }

    private void setSending(boolean sending) {
        // While sending, the send button is off and the strip is locked; onMessageAdded,
        // onMessagesError and showError turn this back off.
        sendButton.setEnabled(!sending);
        attachmentAdapter.setUploading(sending);
    }

    // BEGIN TicketDetailsView implementation

    @Override
    public void initViews() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_chevron_left_24px);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        adapter = new TicketDetailsAdapter();
        adapter.setAttachmentListener(this);
        // The presenter itself receives the adapter's message actions.
        adapter.setMessageActionListener(presenter);
        // Reversed: the newest message (index 0) sits at the bottom and the header at the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                presenter.loadOlderMessages(page);
            }
        };
        // The first page comes with the ticket, so scrolling asks for page 2 onwards.
        scrollListener.setCurrentPage(1);
        messagesList.setLayoutManager(layoutManager);
        messagesList.setAdapter(adapter);
        messagesList.addOnScrollListener(scrollListener);

        attachmentAdapter = new AttachmentAdapter();
        attachmentAdapter.setAddNewItemVisible(true)
                .setNewAttachmentListener(this::chooseAttachmentSource)
                .setAttachmentListener(position -> presenter.removeAttachment(position))
                .setThumbnailBinder((thumbnail, path) -> Glide.with(thumbnail).load(new File(path)).into(thumbnail));
        attachmentsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        attachmentsList.setAdapter(attachmentAdapter);
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTicket(Ticket ticket) {
        progressBar.setVisibility(View.GONE);
        setTitle(ticket.getTitle());
        adapter.setTicket(ticket);
        adapter.setLoadingHeader(true);
        // Messages are requested from here, once the ticket is on screen.
        presenter.loadTicket();
    }

    @Override
    public void showRefreshing() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessages(ArrayList<TicketMessage> messages) {
        progressBar.setVisibility(View.GONE);
        // Replaces the whole list, unlike appendMessages, which is used for older pages.
        adapter.setMessages(messages);
    }

    @Override
    public void showOlderMessages(List<TicketMessage> messages) {
        adapter.setLoadingMore(false);
        // Appended at higher indexes, which the reversed layout places above the messages already
        // shown.
        adapter.appendMessages(messages);
    }

    @Override
    public void onMessageAdded(TicketMessage message) {
        setSending(false);
        replyEditText.setText("");
        // A fresh empty list clears the sent attachments from the strip.
        attachmentAdapter.setAttachments(new ArrayList<>());
        // Index 0 is the bottom of the reversed list, so the new message is prepended and the view
        // scrolls to it.
        adapter.prependMessage(message);
        messagesList.scrollToPosition(0);
        notifyTicketChanged();
    }

    @Override
    public void onAttachmentAdded(TicketText attachment) {
        AnalyticsTracker.logEvent(this, AnalyticsEvent.TICKET_MESSAGE_ATTACHMENT_ADDED);
        attachmentAdapter.addAttachment(attachment);
    }

    @Override
    public void onAttachmentRemoved(int position, String path) {
        attachmentAdapter.removeAttachment(position);
    }

    @Override
    public void showDuplicateAttachment() {
        showToast(R.string.attachment_duplicate);
    }

    @Override
    public void showAttachments(ArrayList<TicketText> attachments) {
        attachmentAdapter.setAttachments(attachments);
    }

    @Override
    public void setCurrentPage(int page) {
        // Set by the presenter; initViews starts it at 1.
        scrollListener.setCurrentPage(page);
    }

    @Override
    public void setReplyEnabled(boolean enabled) {
        // The reply box and the attachment strip are shown and hidden together.
        replyContainer.setVisibility(enabled ? View.VISIBLE : View.GONE);
        attachmentsList.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTicketActive(boolean active) {
        // Re-enabled whenever the state is set, undoing the disable from showStatusChanging.
        statusButton.setEnabled(true);
        statusButton.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSendingStarted() {
        setSending(true);
    }

    @Override
    public void showStatusChanging(String status) {
        // Disabled while the close request runs; setTicketActive or onTicketUpdateError enables it
        // again.
        statusButton.setEnabled(false);
    }

    @Override
    public void showLoadingMore() {
        adapter.setLoadingMore(true);
    }

    @Override
    public void onLastPageReached() {
        adapter.setLoadingMore(false);
        // Stays in the loading state, so scrolling asks for no further page.
        scrollListener.setLoading(true);
    }

    @Override
    public void onAttached() {
        progressBar.setVisibility(View.GONE);
        // Blocks scroll paging from the start by reusing onLastPageReached.
        onLastPageReached();
    }

    @Override
    public void onTicketUpdated() {
        notifyTicketChanged();
    }

    @Override
    public void onTicketClosed(String status) {
        // For example, "closed" hides the reply area and the close button, and "active" shows
        // both. Any other status keeps replies but hides the button.
        setReplyEnabled(!"closed".equals(status));
        setTicketActive("active".equals(status));
        notifyTicketChanged();
    }

    @Override
    public void onTicketUpdateError(String message, ErrorType errorType) {
        statusButton.setEnabled(true);
        showError(message, errorType);
    }

    @Override
    public void onMessageLoadError(String message, ErrorType errorType, RetryRequest retryRequest) {
        progressBar.setVisibility(View.GONE);
        // The failed request is queued with the retrying base class; this method does not display
        // the message or use the error type.
        addRequest(retryRequest);
    }

    @Override
    public void onMessageRetryError(String message, ErrorType errorType, RetryRequest retryRequest) {
        progressBar.setVisibility(View.GONE);
        addRequest(retryRequest);
    }

    @Override
    public void onTicketError(String message, ErrorType errorType, RetryRequest retryRequest) {
        adapter.setLoadingMore(false);
        addRequest(retryRequest);
    }

    @Override
    public void onMessagesError(int messageRes, ErrorType errorType) {
        setSending(false);
        showToast(messageRes);
    }

    @Override
    public void showError(String message, ErrorType errorType) {
        setSending(false);
        // A null message falls back to the generic error text.
        showToast(message == null ? getString(R.string.unexpected_error) : message);
    }

    // END TicketDetailsView implementation

    @Override
    public void onTicketAttachmentsRequested(int ticketId, List<AttachmentModel> attachments) {
        // The list is copied into an ArrayList for the builder; for ticket-level attachments, the
        // ticket id also serves as the source id.
        startActivity(new AttachmentsActivity.AttachmentIntentBuilder(this, new ArrayList<>(attachments))
                .setSource("tickets")
                .setSourceId(ticketId)
                .setTicketId(ticketId)
                .build());
    }

    @Override
    public void onMessageAttachmentsRequested(int ticketId, int messageId, List<AttachmentModel> attachments) {
        // Message attachments carry the message id as the source id, with the ticket id passed
        // separately.
        startActivity(new AttachmentsActivity.AttachmentIntentBuilder(this, new ArrayList<>(attachments))
                .setSource("messages")
                .setSourceId(messageId)
                .setTicketId(ticketId)
                .build());
    }
}
