/*
 * Fills the header fragment's seven TextView fields from a root view by resource id and clears
 * them again on unbind. ButterKnife.bind in the fragment finds this class by the fragment's class
 * name with _ViewBinding appended, so the ids here must match the fragment's @BindView
 * annotations.
 */
package net.landavo.view.main.customersupport.details;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class TicketDetailsHeaderFragment_ViewBinding implements Unbinder {
    private TicketDetailsHeaderFragment target;

    /**
     * Each lookup is required: findRequiredViewAsType throws if an id is missing from the layout
     * or is not a TextView, and its message names the quoted field.
     */
    public TicketDetailsHeaderFragment_ViewBinding(TicketDetailsHeaderFragment target, View source) {
        this.target = target;

        target.ticketTitle = Utils.findRequiredViewAsType(source, R.id.ticket_details_header_title, "field 'ticketTitle'", TextView.class);
        target.ticketIdHeader = Utils.findRequiredViewAsType(source, R.id.ticket_details_header_id_header, "field 'ticketIdHeader'", TextView.class);
        target.ticketIdValue = Utils.findRequiredViewAsType(source, R.id.ticket_details_header_id_value, "field 'ticketIdValue'", TextView.class);
        target.ticketOrderIdHeader = Utils.findRequiredViewAsType(source, R.id.ticket_details_header_order_id_header, "field 'ticketOrderIdHeader'", TextView.class);
        target.ticketOrderIdValue = Utils.findRequiredViewAsType(source, R.id.ticket_details_header_order_id_value, "field 'ticketOrderIdValue'", TextView.class);
        target.ticketStatusValue = Utils.findRequiredViewAsType(source, R.id.ticket_details_header_status_value, "field 'ticketStatusValue'", TextView.class);
        target.ticketStatusValueVisibleWhenOverlap = Utils.findRequiredViewAsType(source, R.id.ticket_details_header_status_value_visible_when_overlap, "field 'ticketStatusValueVisibleWhenOverlap'", TextView.class);
    }

    @Override
    public void unbind() {
        TicketDetailsHeaderFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ticketTitle = null;
        target.ticketIdHeader = null;
        target.ticketIdValue = null;
        target.ticketOrderIdHeader = null;
        target.ticketOrderIdValue = null;
        target.ticketStatusValue = null;
        target.ticketStatusValueVisibleWhenOverlap = null;
    }
}
