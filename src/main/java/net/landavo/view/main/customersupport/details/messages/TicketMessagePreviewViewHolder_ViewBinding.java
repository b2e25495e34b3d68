/*
 * Binds the preview row's attachment icon after the base binding has filled the shared row fields,
 * and clears it before the base fields on unbind.
 */
package net.landavo.view.main.customersupport.details.messages;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import net.landavo.R;

public class TicketMessagePreviewViewHolder_ViewBinding extends TicketMessageViewHolder_ViewBinding {
    private TicketMessagePreviewViewHolder target;

    public TicketMessagePreviewViewHolder_ViewBinding(TicketMessagePreviewViewHolder target, View source) {
        super(target, source);

        this.target = target;

        // Required lookup: a layout without this id, or with a view there that is not an
        // ImageView, makes construction throw.
        target.attachmentIcon = Utils.findRequiredViewAsType(source, R.id.ticket_message_attachment_icon, "field 'attachmentIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        TicketMessagePreviewViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.attachmentIcon = null;

        super.unbind();
    }
}
