/*
 * RecyclerView adapter that lists attachment thumbnails and can add one trailing "add new" slot.
 * Item count and view type both come from the attachment list size: positions below it are
 * thumbnails, and the position equal to it is the add-new slot. Listeners, the thumbnail binder
 * and the slot's visibility are set through chained setters. On bind, each holder gets its
 * listener, and thumbnails get their image through the optional ThumbnailBinder. Changes to the
 * list and to the uploading flag trigger a full refresh.
 */
package net.landavo.scenes.contact.tickets.create.attachment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.scenes.contact.tickets.create.parcel.TicketText;
import net.landavo.scenes.contact.tickets.create.viewholder.AttachmentViewHolder;
import net.landavo.scenes.contact.tickets.create.viewholder.NewAttachmentViewHolder;

public class AttachmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter's own list; setAttachments copies elements into it rather than keeping the
     * caller's list.
     */
    private final ArrayList<TicketText> attachments;
    private AttachmentViewHolder.AttachmentRemoveListener attachmentListener;
    private NewAttachmentViewHolder.NewAttachmentListener newAttachmentListener;
    /**
     * Whether the add-new slot is counted in getItemCount.
     */
    private boolean addNewItem;
    /**
     * Passed to the add-new holder as its loading state each time it is bound.
     */
    private boolean uploading;
    private ThumbnailBinder thumbnailBinder;

    public AttachmentAdapter() {
        attachments = new ArrayList();
        uploading = false;
    }

    @Override
    public int getItemCount() {
        // For example, 3 attachments with the slot visible give 4 items: positions 0 to 2 are
        // thumbnails and position 3 is the add-new slot.
        return attachments.size() + (addNewItem ? 1 : 0);
    }

    public AttachmentAdapter setThumbnailBinder(ThumbnailBinder thumbnailBinder) {
        this.thumbnailBinder = thumbnailBinder;
        return this;
    }

    public AttachmentAdapter setAttachmentListener(AttachmentViewHolder.AttachmentRemoveListener attachmentListener) {
        this.attachmentListener = attachmentListener;
        return this;
    }

    public AttachmentAdapter setNewAttachmentListener(NewAttachmentViewHolder.NewAttachmentListener newAttachmentListener) {
        this.newAttachmentListener = newAttachmentListener;
        return this;
    }

    public void setAttachments(ArrayList<TicketText> attachments) {
        // Clears and refills the adapter's own list, then redraws everything.
        this.attachments.clear();
        this.attachments.addAll(attachments);
        notifyDataSetChanged();
    }

    public void addAttachment(TicketText attach) {
        attachments.add(attach);
        notifyDataSetChanged();
    }

    public void setUploading(boolean uploading) {
        this.uploading = uploading;
        // A full refresh rebinds the add-new holder so it picks up the new loading state.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        // Type 0 comes from getItemViewType for the slot after the last attachment; every other
        // type is a thumbnail.
        if (viewType == 0) {
            view = inflater.inflate(R.layout.ticket_create_new_attachment_item, parent, false);
            return new NewAttachmentViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.ticket_create_new_attachment_thumbnail_item, parent, false);
            return new AttachmentViewHolder(view);
        }
    }

    public AttachmentAdapter setAddNewItemVisible(boolean addNewItemVisible) {
        // Unlike the list and uploading setters, this one does not notify the adapter itself.
        addNewItem = addNewItemVisible;
        return this;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewAttachmentViewHolder) {
            NewAttachmentViewHolder newAttachmentViewHolder = (NewAttachmentViewHolder) holder;
            newAttachmentViewHolder.setListener(newAttachmentListener);
            newAttachmentViewHolder.setLoading(uploading);
        } else if (holder instanceof AttachmentViewHolder) {
            AttachmentViewHolder newAttachmentViewHolder = (AttachmentViewHolder) holder;
            newAttachmentViewHolder.setListener(attachmentListener);
            // Without a binder the thumbnail image is left untouched; the path at this position
            // exists because thumbnail holders only occupy positions below the list size.
            if (thumbnailBinder != null) {
                thumbnailBinder.bindThumbnail(
                        newAttachmentViewHolder.getAttachmentThumbnail(),
                        attachments.get(position).getText());
            }
        }

    }

    // The position right after the last attachment holds the "add new" item.
    @Override
    public int getItemViewType(int position) {
        if (position == attachments.size()) {
            return 0;
        }
        // With 2 attachments, positions 0 and 1 return 1 and position 2 returns 0.
        return 1;
    }

    public void removeAttachment(int attachmentPosition) {
        // Later attachments shift down by one, and the full refresh redraws them at their new
        // positions.
        attachments.remove(attachmentPosition);
        notifyDataSetChanged();
    }

    public interface ThumbnailBinder {
        void bindThumbnail(ImageView thumbnail, String attachmentPath);
    }

}
