/*
 * Binds a TicketTypeViewHolder. The base constructor fills ticketsItem and titleView, then this
 * class adds the container, list, progress bar, expand icon and item container. It has no unbind
 * of its own, so unbinding clears only the two base fields.
 */
package net.landavo.scenes.contact.tickets.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import net.landavo.R;

@SuppressWarnings("UnusedDeclaration")
public class TicketTypeViewHolder_ViewBinding extends BaseTicketsViewHolder_ViewBinding {
    private TicketTypeViewHolder target;

    public TicketTypeViewHolder_ViewBinding(TicketTypeViewHolder target, View source) {
        super(target, source);
        this.target = target;
        target.ticketsContainer = Utils.findRequiredViewAsType(source, R.id.rl_tickets_container, "field 'ticketsContainer'", RelativeLayout.class);
        target.ticketListView = Utils.findRequiredViewAsType(source, R.id.lv_tickets, "field 'ticketListView'", ListView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.tickets_progress, "field 'progressBar'", ProgressBar.class);
        target.expandIcon = Utils.findRequiredViewAsType(source, R.id.iv_tickets_expand_icon, "field 'expandIcon'", ImageView.class);
        // This is the same id as the base's ticketsItem, so both fields hold one view, which here
        // must be a ViewGroup.
        target.ticketItemContainer = Utils.findRequiredViewAsType(source, R.id.tickets, "field 'ticketItemContainer'", ViewGroup.class);
    }
}
