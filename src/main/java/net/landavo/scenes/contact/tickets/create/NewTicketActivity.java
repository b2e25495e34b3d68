/*
 * Collects a new support ticket, leaving validation, state and submission to TicketPresenter while
 * acting as its TicketView. onCreate seeds the presenter with one invalid flag per required field,
 * then attaches the view and restores saved state. The fields' text watchers report each validity
 * change, and the presenter answers with enableSubmit or disableSubmit. Picked images are copied
 * to a local file before the presenter sees them, and the attachment strip shows what the
 * presenter hands back. A successful submit broadcasts a ticket change and closes the screen.
 */
package net.landavo.scenes.contact.tickets.create;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.landavo.R;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;
import net.landavo.scenes.contact.tickets.create.attachment.AttachmentAdapter;
import net.landavo.scenes.contact.tickets.create.parcel.TicketText;
import net.landavo.scenes.contact.tickets.receivers.TicketChangedReceiver;
import net.landavo.scenes.contact.tickets.tasks.AttachmentFiles;
import net.landavo.utils.SimpleTextWatcher;
import net.landavo.utils.analytics.AnalyticsEvent;
import net.landavo.utils.analytics.AnalyticsTracker;
import net.landavo.utils.analytics.ScreenName;
import net.landavo.utils.bases.AnalyticsActivity;

/**
 * The new-ticket form: title, topic and description are required, the order and attachments are
 * optional. Topic and order are chosen on their own list screens (request codes 30 and 40).
 */
public class NewTicketActivity extends AnalyticsActivity<TicketPresenter> implements TicketView {

    /**
     * Request code of the system image picker; it must differ from the topic and order codes
     * handled in onActivityResult.
     */
    private static final int PICK_ATTACHMENT_REQUEST = 50;

    /**
     * These view fields are package-private so NewTicketActivity_ViewBinding can assign them; they
     * are null after its unbind.
     */
    Toolbar toolbar;
    EditText titleEditText;
    EditText topicEditText;
    EditText orderEditText;
    EditText descriptionEditText;
    RecyclerView attachmentsList;
    View submitButton;
    ProgressBar progressBar;

    private AttachmentAdapter attachmentAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_ticket;
    }

    @Override
    protected TicketPresenter createPresenter() {
        return new TicketPresenterImpl(new ResourceStrings(this), new AppState(this));
    }

    @Override
    protected ScreenName getAnalyticsTracker() {
        return ScreenName.TICKETS_CREATE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every required field starts invalid; the map is in place before any text change reports.
        Map<Integer, Boolean> validities = new HashMap<>();
        validities.put(R.id.et_ticket_title, false);
        validities.put(R.id.et_topic_value, false);
        validities.put(R.id.et_ticket_description, false);
        presenter.setValidities(validities);

        presenter.showData(this);
        // Runs after showData, so restored values find the view already attached.
        presenter.restoreState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter writes its own state into the same bundle the base class saved into.
        presenter.saveState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result, or one without data, goes to the base class untouched, so no
        // presenter callback ever receives extras from a missing intent.
        if (resultCode != Activity.RESULT_OK || data == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        switch (requestCode) {
            case 30:
                presenter.onTopicResult(data.getExtras());
                break;
            case 40:
                presenter.onOrderResult(data.getExtras());
                break;
            case PICK_ATTACHMENT_REQUEST:
                try {
                    // The picked content is copied first, so the presenter works with a local copy
                    // rather than the picker's Uri. A failed copy only shows a toast and adds
                    // nothing.
                    presenter.addAttachment(AttachmentFiles.copy(this, data.getData()));
                } catch (IOException e) {
                    showToast(R.string.preparing_attachment_failed);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // Actions of the bound containers and the submit button

    void titleContainerAction() {
        // Tapping the container row focuses its field and asks for the keyboard, so the whole row
        // behaves like the text field.
        focusField(titleEditText);
    }

    /**
     * Topic and order are not typed in; the presenter opens their list screens, and the choice
     * comes back through onActivityResult.
     */
    void topicContainerAction() {
        presenter.openTopicsList();
    }

    void orderContainerAction() {
        presenter.openOrdersList();
    }

    void descriptionContainerAction() {
        focusField(descriptionEditText);
    }

    void submitButtonAction() {
        AnalyticsTracker.logEvent(this, AnalyticsEvent.TICKET_CREATE_TAPPED);
        presenter.submit();
    }

    private void focusField(EditText field) {
        // Focus comes first, because showSoftInput only takes effect for the focused view.
        field.requestFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * A required field is valid once it holds more than blanks.
     */
    private void watchValidity(EditText field, int fieldId) {
        field.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable text) {
                // Whitespace alone counts as empty: "  " trims to length 0 and reports false,
                // while " a " reports true. This is reported after every edit, so the presenter
                // always holds each field's latest state.
                presenter.onValidityChanged(fieldId, text.toString().trim().length() > 0);
            }
        });
    }

    private void pickAttachment() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // With no app able to handle the request, starting it would throw, so a toast is shown
        // instead.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, PICK_ATTACHMENT_REQUEST);
        } else {
            showToast(R.string.attachment_source_missing);
        }
    }

    // BEGIN TicketView implementation

    @Override
    public void initView() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_chevron_left_24px);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(R.string.tickets_create_new);
        }

        watchValidity(titleEditText, R.id.et_ticket_title);
        watchValidity(topicEditText, R.id.et_topic_value);
        watchValidity(descriptionEditText, R.id.et_ticket_description);
        // Stays disabled until enableSubmit is called.
        submitButton.setEnabled(false);

        attachmentAdapter = new AttachmentAdapter();
        // The add tile opens the image picker. Tapping an attachment only asks the presenter to
        // remove it; the strip changes when removeAttachmentView is called.
        attachmentAdapter.setAddNewItemVisible(true)
                .setNewAttachmentListener(this::pickAttachment)
                .setAttachmentListener(position -> presenter.removeItem(position))
                .setThumbnailBinder((thumbnail, path) -> Glide.with(thumbnail).load(new File(path)).into(thumbnail));
        attachmentsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        attachmentsList.setAdapter(attachmentAdapter);
    }

    @Override
    public void openScreenForResult(Class activity, int resultCode, Bundle extra) {
        Intent intent = new Intent(this, activity);
        intent.putExtras(extra);
        startActivityForResult(intent, resultCode);
    }

    @Override
    public void showAttachment(TicketText ticketText) {
        AnalyticsTracker.logEvent(this, AnalyticsEvent.TICKET_ATTACHMENT_ADDED);
        attachmentAdapter.addAttachment(ticketText);
    }

    @Override
    public void removeAttachmentView(int position, String text) {
        // Only the position is used; the text argument is ignored here.
        attachmentAdapter.removeAttachment(position);
    }

    @Override
    public void showProgress() {
        // Disables submit and locks the attachment strip while the upload runs.
        submitButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        attachmentAdapter.setUploading(true);
    }

    @Override
    public void showAttachments(ArrayList<TicketText> attachments) {
        attachmentAdapter.setAttachments(attachments);
    }

    @Override
    public void showDuplicateAttachmentError() {
        showToast(R.string.attachment_duplicate);
    }

    @Override
    public String getTicketTitle() {
        return titleEditText.getText().toString();
    }

    @Override
    public String getDescription() {
        return descriptionEditText.getText().toString();
    }

    @Override
    public void showTopicName(String topicName) {
        topicEditText.setText(topicName);
    }

    @Override
    public void showOrderNumber(String incrementId) {
        orderEditText.setText(incrementId);
    }

    @Override
    public void enableSubmit() {
        submitButton.setEnabled(true);
    }

    @Override
    public void disableSubmit() {
        submitButton.setEnabled(false);
    }

    @Override
    public void showSubmitError() {
        // Undoes each step of showProgress, so the form can be submitted again.
        progressBar.setVisibility(View.GONE);
        attachmentAdapter.setUploading(false);
        submitButton.setEnabled(true);
        showToast(R.string.ticket_creation_error);
    }

    @Override
    public void showSubmitSuccess() {
        progressBar.setVisibility(View.GONE);
        // A local broadcast, seen only by receivers inside this app; it is sent before finish.
        LocalBroadcastManager.getInstance(this).sendBroadcast(TicketChangedReceiver.createTicketChangedIntent());
        showToast(R.string.ticket_creation_success);
        finish();
    }

    // END TicketView implementation
}
