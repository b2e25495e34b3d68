/*
 * Fills the fields of a TicketsRecyclerViewHolder from its row layout by view id, and clears them
 * again on unbind. Every lookup is required. A row layout that lacks any of the six ids, or holds
 * a view of another type under one of them, fails while the holder is being constructed rather
 * than at first use.
 */
package net.landavo.scenes.contact.tickets.list.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

@SuppressWarnings("UnusedDeclaration")
public class TicketsRecyclerViewHolder_ViewBinding implements Unbinder {
    private TicketsRecyclerViewHolder target;

    public TicketsRecyclerViewHolder_ViewBinding(TicketsRecyclerViewHolder target, View source) {
        this.target = target;

        target.ticketIdView = Utils.findRequiredViewAsType(source, R.id.tv_ticket_id, "field 'ticketIdView'", TextView.class);
        target.orderIdView = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'orderIdView'", TextView.class);
        target.ticketTitleView = Utils.findRequiredViewAsType(source, R.id.tv_ticket_title, "field 'ticketTitleView'", TextView.class);
        target.ticketStatusView = Utils.findRequiredViewAsType(source, R.id.tv_ticket_status, "field 'ticketStatusView'", TextView.class);
        // The divider is looked up as a plain View, so a view of any type with this id is
        // accepted.
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        target.arrowImage = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'arrowImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        TicketsRecyclerViewHolder target = this.target;
        // A second unbind call lands here, because the first one nulls target before it clears the
        // fields.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ticketIdView = null;
        target.orderIdView = null;
        target.ticketTitleView = null;
        target.ticketStatusView = null;
        target.divider = null;
        target.arrowImage = null;
    }
}
