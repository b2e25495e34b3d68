/*
 * Looks up the five views of the ticket details layout, assigns them to the fragment's fields, and
 * sets those fields back to null on unbind. After unbind the fields read null, which is the state
 * that the fragment's null checks on footer and ticketDetailsLayout guard against.
 */
package net.landavo.view.main.customersupport.details;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class TicketDetailsFragment_ViewBinding implements Unbinder {
  private TicketDetailsFragment target;

  public TicketDetailsFragment_ViewBinding(TicketDetailsFragment target, View source) {
    this.target = target;

    // Each lookup requires the id in the inflated layout with a matching view type, and otherwise
    // throws naming the field. mHeaderLayout is the FrameLayout that later hosts the header
    // fragment.
    target.ticketDetailsLayout = Utils.findRequiredViewAsType(source, R.id.ticket_details_main_linear_layout, "field 'ticketDetailsLayout'", LinearLayout.class);
    target.ticketMessagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.ticket_details_messages_recycler_view, "field 'ticketMessagesRecyclerView'", RecyclerView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.ticket_details_footer, "field 'footer'", LinearLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.ticket_details_scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.ticket_details_header_fragment, "field 'mHeaderLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TicketDetailsFragment target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ticketDetailsLayout = null;
    target.ticketMessagesRecyclerView = null;
    target.footer = null;
    target.mNestedScrollView = null;
    target.mHeaderLayout = null;
  }
}
