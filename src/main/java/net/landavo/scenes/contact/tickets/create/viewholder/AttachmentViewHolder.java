/*
 * RecyclerView row for one attached file, showing its thumbnail and a remove button. ButterKnife
 * fills the protected view fields and wires the button to removeAttachmentAction. That method
 * reports the row's position to a listener, and the owner must set one with setListener or taps
 * are only logged.
 */
package net.landavo.scenes.contact.tickets.create.viewholder;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class AttachmentViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = AttachmentViewHolder.class.getSimpleName();
    private AttachmentRemoveListener listener;
    protected ImageView attachmentThumbnail;
    protected View removeAttachmentBtn;


    public AttachmentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public ImageView getAttachmentThumbnail() {
        return attachmentThumbnail;
    }

    public void setListener(AttachmentRemoveListener listener) {
        this.listener = listener;
    }

    protected void removeAttachmentAction() {
    Log.d(TAG, "Remove attachment clicked");
    if (listener != null) {
        // The adapter position is read at tap time, so a row shifted by earlier removals reports
        // its current index.
        listener.onRemove(getAdapterPosition());
    }
}

    public interface AttachmentRemoveListener {
        void onRemove(int position);
    }
}
