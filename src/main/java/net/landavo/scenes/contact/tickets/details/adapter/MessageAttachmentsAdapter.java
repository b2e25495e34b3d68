/*
 * RecyclerView adapter for a message's attachments: it inflates one attachment row layout per item
 * and takes its item count from its own list.
 */
package net.landavo.scenes.contact.tickets.details.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.commonnetwork.models.AttachmentModel;
import net.landavo.scenes.contact.tickets.details.viewholder.MessageAttachmentViewHolder;

public class MessageAttachmentsAdapter extends RecyclerView.Adapter<MessageAttachmentViewHolder> {


    /**
     * Backing list whose size is the item count; the field is final, so the adapter keeps the same
     * list for its whole life.
     */
    private final ArrayList<AttachmentModel> attachments;

    public MessageAttachmentsAdapter() {
        this.attachments = new ArrayList<>();
    }

    @Override
    public MessageAttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's params resolve against it.
        View view = inflater.inflate(R.layout.ticket_details_message_attachment_item, parent, false);
        MessageAttachmentViewHolder holder = new MessageAttachmentViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MessageAttachmentViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }
}
