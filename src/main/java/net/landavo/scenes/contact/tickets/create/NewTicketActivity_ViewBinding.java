/*
 * Connects NewTicketActivity to its layout. The constructor looks up each required view, stores
 * the widgets in the activity's fields and installs click listeners built for the activity's
 * action methods. The container views are also kept here, because unbind must clear their
 * listeners. unbind reverses all of this and may run only once; a second call throws. The
 * constructor must run after the layout is set, since every lookup is required.
 */
package net.landavo.scenes.contact.tickets.create;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

/**
 * Binds the form's fields; a tap on a field's container and on the submit button goes to the
 * matching action of the activity.
 */
public class NewTicketActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes it the flag that detects a second unbind.
   */
  private NewTicketActivity target;

  private View titleContainerView;

  private View topicContainerView;

  private View orderContainerView;

  private View descriptionContainerView;

  private View submitButtonView;

  public NewTicketActivity_ViewBinding(NewTicketActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; each one is saved into its own field before the next
    // lookup overwrites it.
    View view;
    // A required lookup throws with the quoted field name when the id is missing or has another
    // type, so a mismatched layout fails at once.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleEditText = Utils.findRequiredViewAsType(source, R.id.et_ticket_title, "field 'titleEditText'", EditText.class);
    target.topicEditText = Utils.findRequiredViewAsType(source, R.id.et_topic_value, "field 'topicEditText'", EditText.class);
    target.orderEditText = Utils.findRequiredViewAsType(source, R.id.et_order_value, "field 'orderEditText'", EditText.class);
    target.descriptionEditText = Utils.findRequiredViewAsType(source, R.id.et_ticket_description, "field 'descriptionEditText'", EditText.class);
    target.attachmentsList = Utils.findRequiredViewAsType(source, R.id.rv_ticket_attachments, "field 'attachmentsList'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.ticket_submit_progress, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ticket_title_container, "method 'titleContainerAction'");
    titleContainerView = view;
    view.setOnClickListener(new TitleContainerClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ticket_topic_container, "method 'topicContainerAction'");
    topicContainerView = view;
    view.setOnClickListener(new TopicContainerClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ticket_order_container, "method 'orderContainerAction'");
    orderContainerView = view;
    view.setOnClickListener(new OrderContainerClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ticket_description_container, "method 'descriptionContainerAction'");
    descriptionContainerView = view;
    view.setOnClickListener(new DescriptionContainerClickListener(this, target));
    // The submit button is both a field and a click target, so it is stored on the activity and
    // also kept here.
    view = Utils.findRequiredView(source, R.id.btn_submit_ticket, "field 'submitButton' and method 'submitButtonAction'");
    target.submitButton = view;
    submitButtonView = view;
    view.setOnClickListener(new SubmitButtonClickListener(this, target));
  }

  @Override
  public void unbind() {
    NewTicketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call throws even if clearing stops partway.
    this.target = null;

    target.toolbar = null;
    target.titleEditText = null;
    target.topicEditText = null;
    target.orderEditText = null;
    target.descriptionEditText = null;
    target.attachmentsList = null;
    target.progressBar = null;
    target.submitButton = null;

    // Removing the listeners leaves the views holding nothing that refers back to the activity.
    titleContainerView.setOnClickListener(null);
    titleContainerView = null;
    topicContainerView.setOnClickListener(null);
    topicContainerView = null;
    orderContainerView.setOnClickListener(null);
    orderContainerView = null;
    descriptionContainerView.setOnClickListener(null);
    descriptionContainerView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
