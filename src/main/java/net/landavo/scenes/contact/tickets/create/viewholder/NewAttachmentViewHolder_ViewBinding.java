/*
 * Binds a NewAttachmentViewHolder's button, thumbnail and progress bar from its item view and
 * undoes that binding. The constructor stores each required view in the holder and makes the
 * button's clicks reach newAttachmentAction through a NewAttachmentClickListener. unbind nulls the
 * fields and the listener and throws if run twice.
 */
package net.landavo.scenes.contact.tickets.create.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class NewAttachmentViewHolder_ViewBinding implements Unbinder {
  private NewAttachmentViewHolder holder;

  private View newAttachmentView;

  public NewAttachmentViewHolder_ViewBinding(final NewAttachmentViewHolder holder, View source) {
    this.holder = holder;

    // The button is kept in a field of its own as well as in the holder, so unbind can still reach
    // it after the holder's fields are nulled.
    newAttachmentView = Utils.findRequiredView(source, R.id.btn_new_attachment, "field 'newAttachmentButton' and method 'newAttachmentAction'");
    holder.newAttachmentButton = newAttachmentView;
    newAttachmentView.setOnClickListener(new NewAttachmentClickListener(this, holder));
    holder.thumbnailView = Utils.findRequiredViewAsType(source, R.id.iv_attachment_thumbnail, "field 'thumbnailView'", ImageView.class);
    holder.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    NewAttachmentViewHolder holder = this.holder;
    // holder is nulled just below, so any second call throws here.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.newAttachmentButton = null;
    holder.thumbnailView = null;
    holder.progressBar = null;

    // Removing the listener drops the listener's hold on this binding and the holder.
    newAttachmentView.setOnClickListener(null);
    newAttachmentView = null;
  }
}
