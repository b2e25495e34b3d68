/*
 * Binds an AttachmentViewHolder's views from its item view and later undoes that binding. The
 * constructor looks up the thumbnail and remove button, stores them in the holder, and sets an
 * AttachmentClickListener on the button. unbind clears those fields and the listener, and it can
 * succeed only once.
 */
package net.landavo.scenes.contact.tickets.create.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class AttachmentViewHolder_ViewBinding implements Unbinder {
  private AttachmentViewHolder holder;

  private View removeButton;

  public AttachmentViewHolder_ViewBinding(final AttachmentViewHolder holder, View source) {
    this.holder = holder;

    holder.attachmentThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_attachment_thumbnail, "field 'attachmentThumbnail'", ImageView.class);
    // findRequiredView throws when the id is absent; the description text names the field and
    // method in that error.
    removeButton = Utils.findRequiredView(source, R.id.btn_remove_thumbnail, "field 'removeAttachmentBtn' and method 'removeAttachmentAction'");
    holder.removeAttachmentBtn = removeButton;
    removeButton.setOnClickListener(new AttachmentClickListener(this, holder));
  }

  @Override
  public void unbind() {
    AttachmentViewHolder holder = this.holder;
    // holder is nulled just below, so a second call always lands here.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.attachmentThumbnail = null;
    holder.removeAttachmentBtn = null;

    removeButton.setOnClickListener(null);
    removeButton = null;
  }
}
