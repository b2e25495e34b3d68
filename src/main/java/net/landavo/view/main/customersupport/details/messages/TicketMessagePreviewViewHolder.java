/*
 * Message row holder that adds an attachment icon to the base row views, bound through this holder
 * type's binding class, which chains to the base one.
 */
package net.landavo.view.main.customersupport.details.messages;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.landavo.R;

public class TicketMessagePreviewViewHolder extends TicketMessageViewHolder {
    @BindView(R.id.ticket_message_attachment_icon)
    ImageView attachmentIcon;

    public TicketMessagePreviewViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
