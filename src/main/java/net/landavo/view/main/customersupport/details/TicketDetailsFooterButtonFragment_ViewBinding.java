/*
 * Looks up the footer button's icon and caption views in a root view, assigns them to the
 * fragment's fields, and nulls those fields again on unbind.
 */
package net.landavo.view.main.customersupport.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class TicketDetailsFooterButtonFragment_ViewBinding implements Unbinder {
  private TicketDetailsFooterButtonFragment target;

  public TicketDetailsFooterButtonFragment_ViewBinding(TicketDetailsFooterButtonFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the layout lacks the id or the view
    // found has a different type.
    target.icon = Utils.findRequiredViewAsType(source, R.id.ticket_details_footer_button_icon, "field 'icon'", ImageView.class);
    target.caption = Utils.findRequiredViewAsType(source, R.id.ticket_details_footer_button_caption, "field 'caption'", TextView.class);
  }

  @Override
  public void unbind() {
    TicketDetailsFooterButtonFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.caption = null;
  }
}
