package net.landavo.scenes.contact.livechat;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Forwards each change of the message box text to the fragment.
 */
class MessageBoxTextWatcher implements TextWatcher {
  final LiveChatFragment_ViewBinding binding;

  final LiveChatFragment fragment;

  MessageBoxTextWatcher(LiveChatFragment_ViewBinding binding, LiveChatFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void beforeTextChanged(CharSequence text, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count) {
    fragment.onMessageBoxTextChanged(text);
  }

  @Override
  public void afterTextChanged(Editable text) {
  }
}
