/*
 * Wires the fragment's layout views and listeners. The constructor finds each required view by id,
 * assigns it to the fragment field and attaches listeners that call the fragment's handlers. It
 * keeps each listened view so unbind can null the fragment's fields and detach every listener.
 */
package net.landavo.scenes.contact.livechat;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class LiveChatFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A second unbind call finds it null and throws.
   */
  private LiveChatFragment target;

  /**
   * The bound views are kept here because unbind has already nulled the fragment fields before it
   * detaches listeners.
   */
  private View messageBoxView;

  private TextWatcher messageBoxTextWatcher;

  private View messageSendView;

  private View beginChatView;

  private View loginButtonView;

  @SuppressLint("ClickableViewAccessibility")
  public LiveChatFragment_ViewBinding(final LiveChatFragment target, View source) {
    this.target = target;

    View view;
    target.liveChatRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_live_chat, "field 'liveChatRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.et_message_box, "field 'messageBoxEditText', method 'onMessageBoxTextChanged', and method 'onMessageBoxTouched'");
    target.messageBoxEditText = Utils.castView(view, R.id.et_message_box, "field 'messageBoxEditText'", EditText.class);
    messageBoxView = view;
    // The watcher instance is kept so unbind can remove this exact listener, since text watchers
    // are removed by reference.
    messageBoxTextWatcher = new MessageBoxTextWatcher(this, target);
    ((TextView) view).addTextChangedListener(messageBoxTextWatcher);
    // The touch listener returns the fragment's result, which is false, so the EditText's own
    // touch handling still runs.
    view.setOnTouchListener(new MessageBoxTouchListener(this, target));
    view = Utils.findRequiredView(source, R.id.message_send, "field 'messageSendBtn' and method 'onMessageSendAction'");
    target.messageSendBtn = view;
    messageSendView = view;
    view.setOnClickListener(new MessageSendClickListener(this, target));
    target.placeholderView = Utils.findRequiredViewAsType(source, R.id.tv_placeholder, "field 'placeholderView'", TextView.class);
    target.messageBoxContainer = Utils.findRequiredView(source, R.id.message_box_container, "field 'messageBoxContainer'");
    view = Utils.findRequiredView(source, R.id.btn_begin_chat, "field 'beginChatBtn' and method 'onBeginChat'");
    target.beginChatBtn = Utils.castView(view, R.id.btn_begin_chat, "field 'beginChatBtn'", TextView.class);
    beginChatView = view;
    view.setOnClickListener(new BeginChatClickListener(this, target));
    target.loggedOffView = Utils.findRequiredViewAsType(source, R.id.logged_off_container, "field 'loggedOffView'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onLoginButtonClicked'");
    target.loginButton = view;
    loginButtonView = view;
    view.setOnClickListener(new LoginClickListener(this, target));
  }

  @Override
  public void unbind() {
    LiveChatFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before listeners are removed. The order matters because the local target
    // still holds the fragment.
    target.liveChatRecyclerView = null;
    target.messageBoxEditText = null;
    target.messageSendBtn = null;
    target.placeholderView = null;
    target.messageBoxContainer = null;
    target.beginChatBtn = null;
    target.loggedOffView = null;
    target.loginButton = null;

    ((TextView) messageBoxView).removeTextChangedListener(messageBoxTextWatcher);
    messageBoxTextWatcher = null;
    messageBoxView.setOnTouchListener(null);
    messageBoxView = null;
    messageSendView.setOnClickListener(null);
    messageSendView = null;
    beginChatView.setOnClickListener(null);
    beginChatView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
