/*
 * Butter Knife binding that finds the required thumbnail image in the attachment tile and stores
 * it in the holder, failing with an error naming the field if the id is missing. unbind clears the
 * reference and throws if the bindings were already cleared.
 */
package net.landavo.scenes.contact.tickets.details.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class MessageAttachmentViewHolder_ViewBinding implements Unbinder {
  private MessageAttachmentViewHolder target;

  public MessageAttachmentViewHolder_ViewBinding(MessageAttachmentViewHolder target,
      View source) {
    this.target = target;

    target.thumbnailView = Utils.findRequiredViewAsType(source, R.id.iv_attachment_thumbnail, "field 'thumbnailView'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageAttachmentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnailView = null;
  }
}
