/*
 * Feeds a RecyclerView from one list of messages and a set of expanded positions. Each row's view
 * type comes from that set, so opening or closing a message makes the RecyclerView rebind the row
 * with the other layout. Avatars and the side margin arrive after construction, through setters
 * that rebind every row. Expanded rows list their attachments as tappable lines, while preview
 * rows only show an icon when a message has any.
 */
package net.landavo.view.main.customersupport.details.messages;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.landavo.R;
import net.landavo.rest.json.JsonTicketBody;
import net.landavo.rest.json.JsonTicketMessage;
import net.landavo.rest.json.JsonTicketMessageAttachment;
import net.landavo.utils.DateFormatter;
import net.landavo.utils.UrlUtils;

/**
 * A ticket's conversation: the ticket's own message, then the replies. The latest message shows in
 * full with its attachments, the others as a two-line preview; tapping a message opens or closes
 * it. Support's messages show the department's avatar, the customer's their own.
 */
public class TicketMessagesAdapter extends RecyclerView.Adapter<TicketMessageViewHolder> {

    private static final int TYPE_PREVIEW = 0;
    private static final int TYPE_EXPANDED = 1;

    private final Context context;
    private final List<JsonTicketMessage> messages = new ArrayList<>();
    /**
     * Positions, not messages, of the rows shown in full; taps toggle them and getItemViewType
     * reads them.
     */
    private final Set<Integer> expanded = new HashSet<>();
    /**
     * Both avatars may stay null until their setters run; until then a row binds a null bitmap.
     */
    private Bitmap customerAvatar;
    private Bitmap departmentAvatar;
    private int horizontalMargin;

    public TicketMessagesAdapter(Context context, JsonTicketBody ticket, List<JsonTicketMessage> replies) {
        this.context = context;
        if (ticket.getMessage() != null) {
            messages.add(ticket.getMessage());
        }
        if (replies != null) {
            messages.addAll(replies);
        }
        // Opens the last message. Example: the ticket's message plus two replies gives positions 0
        // to 2, so 2 is expanded; with no messages at all the index is -1, which matches no row.
        expanded.add(messages.size() - 1);
    }

    public void setCustomerAvatar(Bitmap customerAvatar) {
        this.customerAvatar = customerAvatar;
        notifyDataSetChanged();
    }

    public void setDepartmentAvatar(Bitmap departmentAvatar) {
        this.departmentAvatar = departmentAvatar;
        notifyDataSetChanged();
    }

    /**
     * The left and right margin of each message, in pixels.
     */
    public void setHorizontalMargin(int horizontalMargin) {
        this.horizontalMargin = horizontalMargin;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // A change to the set changes the answer here, which is why a toggle needs
        // notifyItemChanged to swap the layout.
        return expanded.contains(position) ? TYPE_EXPANDED : TYPE_PREVIEW;
    }

    @Override
    public TicketMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_EXPANDED) {
            return new TicketMessageExpandedViewHolder(inflater.inflate(R.layout.ticket_message_expanded, parent, false));
        }
        return new TicketMessagePreviewViewHolder(inflater.inflate(R.layout.ticket_message_preview, parent, false));
    }

    @Override
    public void onBindViewHolder(TicketMessageViewHolder holder, int position) {
        JsonTicketMessage message = messages.get(position);
        View row = holder.itemView;
        // Set on every bind because holders are recycled; only the sides change, and top and
        // bottom keep the layout's padding.
        row.setPadding(horizontalMargin, row.getPaddingTop(), horizontalMargin, row.getPaddingBottom());

        holder.avatar.setImageBitmap(message.isSupportMessage() ? departmentAvatar : customerAvatar);
        holder.userName.setText(message.getUser());
        // Parses the server's date string and prints it as day, short month, year and 24-hour
        // time.
        holder.date.setText(DateFormatter.formatDate(DateFormatter.parseDate(message.getDate()), "d-MMM-yyyy HH:mm"));
        // The HTML body is used when present; the plain text is the fallback.
        if (message.getMessageTextWithHtml() != null) {
            holder.message.setText(Html.fromHtml(message.getMessageTextWithHtml()));
        } else {
            holder.message.setText(message.getMessageText());
        }

        // A null attachment list counts as empty, so expanded rows add no lines and previews hide
        // the icon.
        List<JsonTicketMessageAttachment> attachments = message.getAttachments() != null
                ? message.getAttachments() : new ArrayList<JsonTicketMessageAttachment>();
        if (holder instanceof TicketMessageExpandedViewHolder) {
            bindAttachments((TicketMessageExpandedViewHolder) holder, attachments);
        } else {
            ((TicketMessagePreviewViewHolder) holder).attachmentIcon.setVisibility(attachments.isEmpty() ? View.GONE : View.VISIBLE);
        }

        holder.setOnItemClickListener(new TicketMessageViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int clicked) {
                // Set.remove returns false when the position was closed, so this one call closes
                // an open message and otherwise opens it.
                if (!expanded.remove(clicked)) {
                    expanded.add(clicked);
                }
                notifyItemChanged(clicked);
            }
        });
    }

    /**
     * A line for each attachment; tapping it opens the file's address.
     */
    private void bindAttachments(TicketMessageExpandedViewHolder holder, List<JsonTicketMessageAttachment> attachments) {
        // Clears the lines that this recycled holder showed for an earlier message.
        holder.attachmentsLayout.removeAllViews();
        for (final JsonTicketMessageAttachment attachment : attachments) {
            TextView line = new TextView(context);
            line.setText(context.getString(R.string.ticket_attachment, attachment.getName()));
            line.setTextColor(context.getResources().getColor(R.color.material_accent_dark));
            // Raw pixels, not dp, above and below each line.
            line.setPadding(0, 8, 0, 8);
            line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlUtils.openUrl(context, attachment.getUrl());
                }
            });
            holder.attachmentsLayout.addView(line);
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
}
