/*
 * Looks up the content and sent-date text views once, when the row is created, so each later bind
 * only sets text through the two setters.
 */
package net.landavo.scenes.contact.livechat.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import net.landavo.R;

/**
 * One chat bubble: the message text and its sent date. The received, sent and closed layouts all
 * hold these two views.
 */
public class LiveChatViewHolder extends RecyclerView.ViewHolder {

    private final TextView contentView;
    private final TextView sentDateView;

    public LiveChatViewHolder(View itemView) {
        super(itemView);
        // Both ids must exist in every layout given to this holder; otherwise the field is null
        // and the setter on it fails.
        contentView = itemView.findViewById(R.id.message_content);
        sentDateView = itemView.findViewById(R.id.message_sent_date);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setSentDate(String sentDate) {
        sentDateView.setText(sentDate);
    }
}
