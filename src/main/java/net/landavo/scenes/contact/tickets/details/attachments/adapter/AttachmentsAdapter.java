/*
 * Backs an AdapterView list of ticket attachments. setAttachments replaces the rows, and getView
 * inflates or recycles a row, shows the attachment name and picks the action area from the item's
 * state. Taps on the action are passed to an optional listener. The adapter keeps the same item
 * objects the caller holds, so after a caller changes an item's state in place,
 * onAttachmentUpdated only has to ask the list to redraw.
 */
package net.landavo.scenes.contact.tickets.details.attachments.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.landavo.R;
import net.landavo.scenes.contact.tickets.details.attachments.model.AttachmentItem;
import net.landavo.utils.bases.BaseViewHolder;

public class AttachmentsAdapter extends BaseAdapter {
    /**
     * Copies the item references in, so later additions or removals in the caller's list do not
     * show until setAttachments is called again.
     */
    private final ArrayList<AttachmentItem> attachments = new ArrayList<>();
    private AttachmentClickListener listener;

    public void setAttachments(List<AttachmentItem> attachments) {
        this.attachments.clear();
        this.attachments.addAll(attachments);

        notifyDataSetChanged();
    }

    /**
     * The item argument is not used; the whole list redraws, and that picks up the change because
     * the adapter holds the same item instance the caller changed.
     */
    public void onAttachmentUpdated(AttachmentItem item) {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.attachments.size();
    }

    @Override
    public Object getItem(int position) {
        return this.attachments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across setAttachments calls.
        return position;
    }

    public void setListener(AttachmentClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row stores its holder as the view tag and a recycled row reads it back, so the
        // child view lookups happen once per row view rather than on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.attachment_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AttachmentItem item = this.attachments.get(position);
        holder.getNameView().setText(item.getModel().getName());
        bindActions(holder, item);

        return convertView;
    }

    private void bindActions(ViewHolder holder, AttachmentItem item) {
        // State 2 shows progress, 1 offers a download, 3 offers to open the file
        int viewState = item.getState();
        // During progress the action text keeps its space (INVISIBLE, not GONE) and loses its
        // click listener, so a tap while the transfer runs does nothing.
        if (viewState == 2) {
            holder.getActionView().setVisibility(View.INVISIBLE);
            holder.getActionView().setOnClickListener(null);
            holder.getActionProgress().setVisibility(View.VISIBLE);
        } else {
            holder.getActionView().setVisibility(View.VISIBLE);
            holder.getActionProgress().setVisibility(View.INVISIBLE);
            if (viewState == 1) {
                holder.getActionView().setText(R.string.attachments_list_action_download);
            } else if (viewState == 3) {
                holder.getActionView().setText(R.string.attachments_list_action_open);
            }

            // The lambda captures this item, so when a recycled row is rebound its listener is
            // replaced with one for the new item.
            holder.getActionView().setOnClickListener(view -> notifyListener(item));
        }
    }

    private void notifyListener(AttachmentItem item) {
        // Taps made before setListener has been called are dropped.
        if (this.listener == null) {
            return;
        }

        listener.onAttachmentClick(item);
    }

    public interface AttachmentClickListener {
        void onAttachmentClick(AttachmentItem item);
    }

    /**
     * Its three view fields are filled by AttachmentsAdapter$ViewHolder_ViewBinding; the getters
     * hand them to the adapter.
     */
    static class ViewHolder extends BaseViewHolder {

        TextView nameView;

        TextView actionView;

        ProgressBar actionProgress;

        public ViewHolder(View view) {
            super(view);
        }

        public ProgressBar getActionProgress() {
            return actionProgress;
        }

        public TextView getActionView() {
            return actionView;
        }

        public TextView getNameView() {
            return nameView;
        }
    }
}
