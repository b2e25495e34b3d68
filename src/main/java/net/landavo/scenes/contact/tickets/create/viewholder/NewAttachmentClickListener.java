/*
 * Debounced click handler for the add-attachment button that forwards each accepted click to the
 * holder's newAttachmentAction.
 */
package net.landavo.scenes.contact.tickets.create.viewholder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewAttachmentClickListener extends DebouncingOnClickListener {
  final NewAttachmentViewHolder_ViewBinding binding;

  final NewAttachmentViewHolder holder;

  NewAttachmentClickListener(NewAttachmentViewHolder_ViewBinding binding,
      NewAttachmentViewHolder holder) {
    this.binding = binding;
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    // DebouncingOnClickListener calls doClick only for clicks it does not drop as repeats.
    holder.newAttachmentAction();
  }
}
