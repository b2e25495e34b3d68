/*
 * Performs ButterKnife's binding for TicketListItemViewHolder. The constructor finds each
 * annotated child view by id, casts it to its field's type, and resolves the three colour
 * resources to ints through the row view's Context. unbind releases the view references once. The
 * colour ints stay as they are, since primitive fields cannot be set to null.
 */
package net.landavo.view.main.customersupport.main;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class TicketListItemViewHolder_ViewBinding implements Unbinder {
  private TicketListItemViewHolder target;

  public TicketListItemViewHolder_ViewBinding(TicketListItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception that names the field if the id is missing from
    // the row layout or belongs to a view of another type, so the layout must contain all nine
    // ids.
    target.title = Utils.findRequiredViewAsType(source, R.id.ticket_list_item_component_title, "field 'title'", TextView.class);
    target.idHeader = Utils.findRequiredViewAsType(source, R.id.ticket_list_item_component_id_header, "field 'idHeader'", TextView.class);
    target.idValue = Utils.findRequiredViewAsType(source, R.id.ticket_list_item_component_id_value, "field 'idValue'", TextView.class);
    target.orderIdHeader = Utils.findRequiredViewAsType(source, R.id.ticket_list_item_component_order_id_header, "field 'orderIdHeader'", TextView.class);
    target.orderIdValue = Utils.findRequiredViewAsType(source, R.id.ticket_list_item_component_order_id_value, "field 'orderIdValue'", TextView.class);
    target.statusValue = Utils.findRequiredViewAsType(source, R.id.ticket_list_item_component_status_value, "field 'statusValue'", TextView.class);
    target.repliesValue = Utils.findRequiredViewAsType(source, R.id.ticket_list_item_component_replies_value, "field 'repliesValue'", TextView.class);
    target.creationDate = Utils.findRequiredViewAsType(source, R.id.ticket_list_item_component_date, "field 'creationDate'", TextView.class);
    target.attachmentIcon = Utils.findRequiredViewAsType(source, R.id.ticket_list_item_component_attachment_icon, "field 'attachmentIcon'", ImageView.class);

    // The colours are resolved once, at bind time, so each holder keeps its own copy of the three
    // colour ints.
    Context context = source.getContext();
    target.colorLandavoRed = ContextCompat.getColor(context, R.color.landavo_red);
    target.colorLandavoYellow = ContextCompat.getColor(context, R.color.landavo_yellow);
    target.colorLandavoGreen = ContextCompat.getColor(context, R.color.landavo_green);
  }

  @Override
  public void unbind() {
    TicketListItemViewHolder target = this.target;
    // A second call throws, because the first call already set target to null; clearing it before
    // the fields is what makes the rule hold.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared, so the holder no longer keeps the row's views alive
    // through this binding.
    target.title = null;
    target.idHeader = null;
    target.idValue = null;
    target.orderIdHeader = null;
    target.orderIdValue = null;
    target.statusValue = null;
    target.repliesValue = null;
    target.creationDate = null;
    target.attachmentIcon = null;
  }
}
