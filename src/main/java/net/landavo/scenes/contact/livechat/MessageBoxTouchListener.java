/*
 * Forwards every touch on the message box to the fragment and returns its answer on whether the
 * touch was consumed.
 */
package net.landavo.scenes.contact.livechat;

import android.view.MotionEvent;
import android.view.View;

class MessageBoxTouchListener implements View.OnTouchListener {
  final LiveChatFragment_ViewBinding binding;

  final LiveChatFragment fragment;

  MessageBoxTouchListener(LiveChatFragment_ViewBinding binding,
      LiveChatFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    // A false result lets the EditText keep handling the touch itself.
    return fragment.onMessageBoxTouched();
  }
}
