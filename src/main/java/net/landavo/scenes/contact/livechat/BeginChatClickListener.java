/*
 * Forwards a click on the begin-chat button to the fragment's onBeginChat. The Butterknife base
 * class drops repeated clicks before doClick runs.
 */
package net.landavo.scenes.contact.livechat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BeginChatClickListener extends DebouncingOnClickListener {
  final LiveChatFragment_ViewBinding binding;

  final LiveChatFragment fragment;

  BeginChatClickListener(LiveChatFragment_ViewBinding binding,
      LiveChatFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onBeginChat();
  }
}
