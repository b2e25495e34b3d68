/*
 * Binds the activity's toolbar and ticketsList fields by view id after the base binding runs.
 * findRequiredViewAsType throws, naming the field, if a view is missing or has the wrong type.
 */
package net.landavo.scenes.contact.tickets.list;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import net.landavo.R;
import net.landavo.utils.offline.BaseRequestRetryingActivity_ViewBinding;

public class TicketEndlessListActivity_ViewBinding extends BaseRequestRetryingActivity_ViewBinding {
  private TicketEndlessListActivity target;

  public TicketEndlessListActivity_ViewBinding(TicketEndlessListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ticketsList = Utils.findRequiredViewAsType(source, R.id.tickets_list, "field 'ticketsList'", RecyclerView.class);
  }
}
