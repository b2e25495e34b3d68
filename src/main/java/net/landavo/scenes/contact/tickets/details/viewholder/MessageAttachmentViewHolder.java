/*
 * RecyclerView holder for one message attachment tile; Butter Knife fills its thumbnail view when
 * the holder is built.
 */
package net.landavo.scenes.contact.tickets.details.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class MessageAttachmentViewHolder extends RecyclerView.ViewHolder {

    protected ImageView thumbnailView;

    public MessageAttachmentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
