/*
 * Forwards a debounced click on the send button to the fragment's send handler, which rejects
 * blank input before calling the presenter.
 */
package net.landavo.scenes.contact.livechat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MessageSendClickListener extends DebouncingOnClickListener {
  final LiveChatFragment_ViewBinding binding;

  final LiveChatFragment fragment;

  MessageSendClickListener(LiveChatFragment_ViewBinding binding,
      LiveChatFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onMessageSendAction();
  }
}
