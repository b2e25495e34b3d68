/*
 * Forwards a debounced click on the login button to the fragment, which asks the presenter to log
 * in.
 */
package net.landavo.scenes.contact.livechat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginClickListener extends DebouncingOnClickListener {
  final LiveChatFragment_ViewBinding binding;

  final LiveChatFragment fragment;

  LoginClickListener(LiveChatFragment_ViewBinding binding, LiveChatFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onLoginButtonClicked();
  }
}
