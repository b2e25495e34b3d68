/*
 * Binds the expanded row's attachments layout on top of the base message bindings and clears it on
 * unbind.
 */
package net.landavo.view.main.customersupport.details.messages;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import net.landavo.R;

public class TicketMessageExpandedViewHolder_ViewBinding extends TicketMessageViewHolder_ViewBinding {
    private TicketMessageExpandedViewHolder target;

    public TicketMessageExpandedViewHolder_ViewBinding(TicketMessageExpandedViewHolder target, View source) {
        // The base binding fills avatar, name, date and message first; this class then adds its
        // one extra field.
        super(target, source);

        this.target = target;

        target.attachmentsLayout = Utils.findRequiredViewAsType(source, R.id.ticket_message_attachments_layout, "field 'attachmentsLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TicketMessageExpandedViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.attachmentsLayout = null;

        // This class's own field is cleared first, then the base clears its four; a second unbind
        // throws above before it reaches super.
        super.unbind();
    }
}
