/*
 * Fills a TicketsViewHolder's six view fields by required id lookups on its root view and clears
 * them on unbind. It uses the same ids as TicketsRecyclerViewHolder_ViewBinding, so one row layout
 * can serve both holders. rootView is not touched, so it stays set after unbind.
 */
package net.landavo.scenes.contact.tickets.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

@SuppressWarnings("UnusedDeclaration")
public class TicketsViewHolder_ViewBinding implements Unbinder {
    private TicketsViewHolder target;

    public TicketsViewHolder_ViewBinding(TicketsViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and the quoted
        // field name goes into that error message.
        target.ticketIdView = Utils.findRequiredViewAsType(source, R.id.tv_ticket_id, "field 'ticketIdView'", TextView.class);
        target.orderIdView = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'orderIdView'", TextView.class);
        target.ticketTitleView = Utils.findRequiredViewAsType(source, R.id.tv_ticket_title, "field 'ticketTitleView'", TextView.class);
        target.ticketStatusView = Utils.findRequiredViewAsType(source, R.id.tv_ticket_status, "field 'ticketStatusView'", TextView.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        target.arrowImage = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'arrowImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        TicketsViewHolder target = this.target;
        // Reached on a second call, because the first one nulls target before it clears the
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
