/*
 * Butter Knife view binding for the attachment list row holder: the constructor finds three
 * required child views in the row and stores them in the holder's fields, and unbind clears them
 * again. Each lookup is required, so a row layout missing one of these ids, or holding the wrong
 * view type, fails here with an error naming the field.
 */
package net.landavo.scenes.contact.tickets.details.attachments.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class AttachmentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AttachmentsAdapter.ViewHolder target;

  public AttachmentsAdapter$ViewHolder_ViewBinding(AttachmentsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.nameView = Utils.findRequiredViewAsType(source, R.id.attachment_name, "field 'nameView'", TextView.class);
    target.actionView = Utils.findRequiredViewAsType(source, R.id.attachment_action, "field 'actionView'", TextView.class);
    target.actionProgress = Utils.findRequiredViewAsType(source, R.id.attachment_action_progress, "field 'actionProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AttachmentsAdapter.ViewHolder target = this.target;
    // The first unbind drops the target, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.actionView = null;
    target.actionProgress = null;
  }
}
