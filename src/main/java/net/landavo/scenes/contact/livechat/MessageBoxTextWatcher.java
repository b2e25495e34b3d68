/*
 * Relays every edit of the live chat message box to the fragment's onMessageBoxTextChanged. It
 * passes the whole current text rather than the changed range, and only onTextChanged is
 * overridden.
 */
package net.landavo.scenes.contact.livechat;

import net.landavo.utils.SimpleTextWatcher;

/**
 * Forwards each change of the message box text to the fragment.
 */
class MessageBoxTextWatcher extends SimpleTextWatcher {
  final LiveChatFragment_ViewBinding binding;

  final LiveChatFragment fragment;

  MessageBoxTextWatcher(LiveChatFragment_ViewBinding binding, LiveChatFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count) {
    fragment.onMessageBoxTextChanged(text);
  }
}
