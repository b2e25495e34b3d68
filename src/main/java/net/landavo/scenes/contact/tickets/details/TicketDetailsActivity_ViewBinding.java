/*
 * Looks up the ticket screen's views in the source view, assigns them to the activity's fields and
 * gives each of the two action buttons its own click listener; unbind undoes all of this. The
 * constructor runs the parent binding first. unbind clears this class's own bindings before
 * calling the parent's unbind, so the parent's bindings are set up before these and released after
 * them. Each button is kept twice, in the activity's field and in a private field, so its listener
 * can still be removed after the activity's field has been nulled.
 */
package net.landavo.scenes.contact.tickets.details;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import net.landavo.R;
import net.landavo.utils.offline.BaseRequestRetryingActivity_ViewBinding;

/**
 * Binds the ticket screen's views; the send and close-ticket buttons both go to
 * handleTicketAction.
 */
public class TicketDetailsActivity_ViewBinding extends BaseRequestRetryingActivity_ViewBinding {
  /**
   * Null after unbind, so a second unbind call finds null and throws instead of clearing twice.
   */
  private TicketDetailsActivity target;

  private View sendButtonView;

  private View statusButtonView;

  public TicketDetailsActivity_ViewBinding(TicketDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.messagesList = Utils.findRequiredViewAsType(source, R.id.rv_ticket_messages, "field 'messagesList'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.ticket_details_progress, "field 'progressBar'", ProgressBar.class);
    target.replyContainer = Utils.findRequiredView(source, R.id.reply_container, "field 'replyContainer'");
    target.replyEditText = Utils.findRequiredViewAsType(source, R.id.et_reply_message, "field 'replyEditText'", EditText.class);
    target.attachmentsList = Utils.findRequiredViewAsType(source, R.id.rv_reply_attachments, "field 'attachmentsList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_send_reply, "field 'sendButton' and method 'handleTicketAction'");
    target.sendButton = view;
    sendButtonView = view;
    // Each button gets a separate listener instance that holds both this binding and the activity;
    // findRequiredView fails when an id is missing, so both buttons must exist in the layout.
    view.setOnClickListener(new TicketActionClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_ticket_status, "field 'statusButton' and method 'handleTicketAction'");
    target.statusButton = view;
    statusButtonView = view;
    view.setOnClickListener(new TicketActionClickListener(this, target));
  }

  @Override
  public void unbind() {
    TicketDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.messagesList = null;
    target.progressBar = null;
    target.replyContainer = null;
    target.replyEditText = null;
    target.attachmentsList = null;
    target.sendButton = null;
    target.statusButton = null;

    // Listeners are removed through the private copies because the activity's button fields were
    // already nulled above.
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
    statusButtonView.setOnClickListener(null);
    statusButtonView = null;

    super.unbind();
  }
}
