/*
 * Butter Knife binding for the ticket message row: the constructor finds the seven required child
 * views by id and stores them in the holder's fields, failing with an error that names the field
 * when one is missing or has the wrong type. unbind reverses this by setting each field to null,
 * so the holder no longer keeps the row's views.
 */
package net.landavo.scenes.contact.tickets.details.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class TicketDetailsViewHolder_ViewBinding implements Unbinder {
  private TicketDetailsViewHolder target;

  public TicketDetailsViewHolder_ViewBinding(TicketDetailsViewHolder target,
      View source) {
    this.target = target;

    target.messageAuthorView = Utils.findRequiredViewAsType(source, R.id.message_author, "field 'messageAuthorView'", TextView.class);
    target.messageContentView = Utils.findRequiredViewAsType(source, R.id.message_content, "field 'messageContentView'", TextView.class);
    target.messageDateView = Utils.findRequiredViewAsType(source, R.id.message_sent_date, "field 'messageDateView'", TextView.class);
    // The attachment container is only needed as a plain View, so it is looked up without a type
    // cast.
    target.attachmentContainerView = Utils.findRequiredView(source, R.id.rl_attachment_list_container, "field 'attachmentContainerView'");
    target.attachmentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_message_attachments, "field 'attachmentsRecyclerView'", RecyclerView.class);
    target.attachmentsCountContainer = Utils.findRequiredViewAsType(source, R.id.attachments_count_container, "field 'attachmentsCountContainer'", ViewGroup.class);
    target.attachmentsCountText = Utils.findRequiredViewAsType(source, R.id.attachments_count_label, "field 'attachmentsCountText'", TextView.class);
  }

  @Override
  public void unbind() {
    TicketDetailsViewHolder target = this.target;
    // The first unbind drops the target, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageAuthorView = null;
    target.messageContentView = null;
    target.messageDateView = null;
    target.attachmentContainerView = null;
    target.attachmentsRecyclerView = null;
    target.attachmentsCountContainer = null;
    target.attachmentsCountText = null;
  }
}
