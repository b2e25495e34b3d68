/*
 * Looks up the four shared message row views by id, writes them into the holder, and nulls them on
 * unbind. Subclass bindings call this constructor first and reach this unbind last.
 */
package net.landavo.view.main.customersupport.details.messages;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class TicketMessageViewHolder_ViewBinding implements Unbinder {
    private TicketMessageViewHolder target;

    public TicketMessageViewHolder_ViewBinding(TicketMessageViewHolder target, View source) {
        this.target = target;

        // Required lookups: a missing id or a view of the wrong type throws, and the message names
        // the field.
        target.avatar = Utils.findRequiredViewAsType(source, R.id.ticket_message_avatar, "field 'avatar'", ImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.ticket_message_user_name, "field 'userName'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.ticket_message_date, "field 'date'", TextView.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.ticket_message_message_text, "field 'message'", TextView.class);
    }

    @Override
    public void unbind() {
        TicketMessageViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target makes a repeated unbind throw rather than clear the fields twice.
        this.target = null;

        target.avatar = null;
        target.userName = null;
        target.date = null;
        target.message = null;
    }
}
