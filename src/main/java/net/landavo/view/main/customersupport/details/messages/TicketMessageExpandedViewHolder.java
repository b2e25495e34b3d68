/*
 * Message row holder that adds an attachments container to the base row views; ButterKnife.bind
 * here uses the binding class for this holder type, which also binds the base fields.
 */
package net.landavo.view.main.customersupport.details.messages;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.landavo.R;

public class TicketMessageExpandedViewHolder extends TicketMessageViewHolder {
    @BindView(R.id.ticket_message_attachments_layout)
    LinearLayout attachmentsLayout;

    public TicketMessageExpandedViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
