/*
 * Drives the ticket conversation list: each message is one row, followed by two fixed rows, a
 * load-more progress row and then the ticket's own content as the very last row. Row types are
 * chosen by position relative to getItemCount, so the two fixed rows always sit after every
 * message. Message rows show content, date, attachment count and, for admin messages, the author.
 * Tapping an attachment count asks the AttachmentListener to open that ticket's or message's
 * attachments. Callers toggle the two fixed rows with setLoadingMore and setLoadingHeader, which
 * rebind only the affected row.
 */
package net.landavo.scenes.contact.tickets.details.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.landavo.R;
import net.landavo.commonnetwork.models.AttachmentModel;
import net.landavo.commonnetwork.models.Ticket;
import net.landavo.commonnetwork.models.TicketMessage;
import net.landavo.scenes.contact.tickets.details.utils.OnTicketMessageListener;
import net.landavo.scenes.contact.tickets.details.viewholder.ExpandableTicketDetailsViewHolder;
import net.landavo.scenes.contact.tickets.details.viewholder.TicketDetailsViewHolder;
import net.landavo.scenes.search.holder.CollapsibleViewHolder;

public class TicketDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids; any other value makes onCreateViewHolder return null.
     */
    private final static int TYPE_ADMIN_MESSAGE_VIEW = 1;
    private final static int TYPE_CUSTOMER_MESSAGE_VIEW = 2;
    private final static int TYPE_TICKET_HEADER_VIEW = 3;
    private final static int TYPE_LOAD_MORE_INDICATOR = 4;
    private final ArrayList<TicketMessage> messages;
    private Ticket ticket;
    private AttachmentListener attachmentListener;
    /**
     * Whether the progress row shows its content.
     */
    private boolean loadingMore;
    /**
     * Whether the last row is expanded and filled from the ticket; when false it is only collapsed
     * and no ticket data is read.
     */
    private boolean loadingHeader;
    private OnTicketMessageListener messageActionListener;

    public TicketDetailsAdapter() {
        this.messages = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // There are two rows beyond the messages: load-more at index size and the ticket row at
        // size + 1. With 3 messages, positions 0 to 2 are messages, 3 is load-more and 4 is the
        // ticket row.
        return messages.size() + 2;
    }

    public TicketDetailsAdapter appendMessages(List<TicketMessage> msg) {
        messages.addAll(msg);
        // Each edit here calls one of the base adapter's change notifications so the list
        // redraws.
        notifyDataSetChanged();
        return this;
    }

    public TicketDetailsAdapter setTicket(Ticket ticket) {
        this.ticket = ticket;
        notifyDataSetChanged();
        return this;
    }

    public void prependMessage(TicketMessage msg) {
        // Position 0 is the first message row, so the new message appears at the top while the two
        // fixed rows stay last.
        messages.add(0, msg);
        notifyItemInserted(0);
    }

    public void setAttachmentListener(AttachmentListener listener) {
        this.attachmentListener = listener;
    }

    public void setMessageActionListener(OnTicketMessageListener l) {
        this.messageActionListener = l;
    }

    public void setLoadingHeader(boolean loadingHeader) {
        this.loadingHeader = loadingHeader;
        // The ticket row is always the last position, so only that row is rebound.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        switch (viewType) {
            case TYPE_TICKET_HEADER_VIEW:
                // The ticket row reuses the sent-message layout but gets the expandable holder.
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ticket_details_item_sent, parent, false);
                return new ExpandableTicketDetailsViewHolder(view, viewType);
            case TYPE_LOAD_MORE_INDICATOR:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_search_suggestions_footer_progress, parent, false);
                return new CollapsibleViewHolder(view);
            case TYPE_ADMIN_MESSAGE_VIEW:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ticket_details_item_received, parent, false);
                return new TicketDetailsViewHolder(view, viewType);
            case TYPE_CUSTOMER_MESSAGE_VIEW:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ticket_details_item_sent, parent, false);
                return new TicketDetailsViewHolder(view, viewType);
            default:
                return null;
        }
    }

    public TicketDetailsAdapter setMessages(List<TicketMessage> messages) {
        // Replaces the contents in place; the field is final, so the adapter keeps its own list
        // rather than holding the caller's.
        this.messages.clear();
        this.messages.addAll(messages);
        notifyDataSetChanged();
        return this;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The progress row ignores position and only follows loadingMore.
        if (holder instanceof CollapsibleViewHolder) {
            CollapsibleViewHolder collapsibleViewHolder = (CollapsibleViewHolder) holder;
            collapsibleViewHolder.setContentVisible(loadingMore);
            return;
        }

        if (holder instanceof ExpandableTicketDetailsViewHolder) {
            ExpandableTicketDetailsViewHolder holder1 = (ExpandableTicketDetailsViewHolder) holder;
            if (loadingHeader) {
                holder1.setExpanded(true);
                // ticket must be set before loadingHeader is turned on, because this branch reads
                // it directly.
                holder1.setContent(ticket.getContent());
                holder1.setDate(formatDate(ticket.getCreatedTime()));
                // A null attachment list passes null as the count, not 0.
                holder1.setAttachmentsCount(ticket.getAttachments() != null ? ticket.getAttachments().size() : null);
                holder1.getAttachmentsCountContainer().setOnClickListener(v -> openTicketAttachments(ticket));
            } else {
                holder1.setExpanded(false);
            }
        } else {
            TicketDetailsViewHolder holder1 = (TicketDetailsViewHolder) holder;
            // Here position is below messages.size(), because the last two positions always get
            // the other holders, so it indexes the message list directly.
            TicketMessage msg = messages.get(position);
            holder1.setContent(msg.getContent());
            holder1.setAttachmentsCount(msg.getAttachments() != null ? msg.getAttachments().size() : null);
            holder1.getAttachmentsCountContainer().setOnClickListener(v -> openMessageAttachments(msg));
            // Customer rows never set an author. Holders are recycled only within their own view
            // type, so an admin author can't carry over to a customer row.
            if (msg.isAdmin()) {
                holder1.setAuthor(msg.getAuthor());
            }
            holder1.setDate(formatDate(msg.getCreatedTime()));
            notifyMessageClicked(msg);
        }
    }

    private void openTicketAttachments(Ticket ticket) {
        // Each guard skips the request silently, so a tap with no listener or no attachments does
        // nothing.
        if (attachmentListener != null && ticket != null && ticket.getAttachments() != null) {
            attachmentListener.onTicketAttachmentsRequested(ticket.getId(), ticket.getAttachments());
        }
    }

    private void openMessageAttachments(TicketMessage msg) {
        if (attachmentListener != null && msg != null && msg.getAttachments() != null) {
            attachmentListener.onMessageAttachmentsRequested(ticket.getId(), msg.getId(), msg.getAttachments());
        }
    }

    private void notifyMessageClicked(TicketMessage msg) {
        if (messageActionListener == null) return;
        messageActionListener.onMessageSelected(msg);
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
        // The load-more row sits at index size, second to last.
        notifyItemChanged(getItemCount() - 2);
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run from the end. With 2 messages the count is 4, so position 3 is the ticket
        // row, 2 is the load-more row, and 0 and 1 are typed by isAdmin.
        if (position == getItemCount() - 1) {
            return TYPE_TICKET_HEADER_VIEW;
        }
        if (position == getItemCount() - 2) {
            return TYPE_LOAD_MORE_INDICATOR;
        }
        if (messages.get(position).isAdmin()) {
            return TYPE_ADMIN_MESSAGE_VIEW;
        }
        return TYPE_CUSTOMER_MESSAGE_VIEW;
    }

    private String formatDate(Date createdTime) {
        try {
            // Pattern gives a short weekday, then day/month/year, a bar, and 24-hour time, using
            // the device locale.
            SimpleDateFormat sdf = new SimpleDateFormat("EE dd/MM/yyyy | HH:mm",
                    Locale.getDefault());

            return sdf.format(createdTime);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return "";
    }

    /**
     * Implemented by the screen that opens attachments; ticket-level requests carry only the
     * ticket id, message-level ones also carry the message id.
     */
    public interface AttachmentListener {
        void onTicketAttachmentsRequested(int ticketId, List<AttachmentModel> attachments);

        void onMessageAttachmentsRequested(int ticketId, int messageId, List<AttachmentModel> attachments);
    }

}
