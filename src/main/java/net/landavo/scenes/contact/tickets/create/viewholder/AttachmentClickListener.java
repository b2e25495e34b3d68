/*
 * Debounced click handler for an attachment row's remove button that forwards each accepted click
 * to the holder's removeAttachmentAction.
 */
package net.landavo.scenes.contact.tickets.create.viewholder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AttachmentClickListener extends DebouncingOnClickListener {
  final AttachmentViewHolder_ViewBinding binding;

  final AttachmentViewHolder holder;

  AttachmentClickListener(AttachmentViewHolder_ViewBinding binding, AttachmentViewHolder holder) {
    this.binding = binding;
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    // DebouncingOnClickListener calls doClick only for clicks it does not drop as repeats.
    holder.removeAttachmentAction();
  }
}
