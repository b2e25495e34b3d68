/*
 * Screen that lists a ticket's or message's attachments and lets the user download or open each
 * one. It passes every decision to AttachmentsPresenterImpl: taps go to the presenter, and the
 * presenter calls back to refresh rows, show errors, or open a file in the gallery or in another
 * app. Its arguments arrive through AttachmentIntentBuilder, whose extra keys are the ones the
 * presenter reads.
 */
package net.landavo.scenes.contact.tickets.details.attachments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

import net.landavo.R;
import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.AttachmentModel;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;
import net.landavo.scenes.contact.tickets.details.attachments.adapter.AttachmentsAdapter;
import net.landavo.scenes.contact.tickets.details.attachments.model.AttachmentItem;
import net.landavo.scenes.contact.tickets.details.utils.AttachmentStorage;
import net.landavo.scenes.gallery.GalleryActivity;
import net.landavo.utils.bases.BaseActivity;

public class AttachmentsActivity extends BaseActivity<AttachmentsPresenter>
        implements AttachmentsView, AttachmentsAdapter.AttachmentClickListener {

    private AttachmentsAdapter adapter;

    /**
     * Assigned by AttachmentsActivity_ViewBinding, which can set it because it is package-private.
     */
    Toolbar toolbar;

    ListView attachmentsList;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_attachments;
    }

    @Override
    public AttachmentsPresenter createPresenter() {
        return new AttachmentsPresenterImpl(
                new ResourceStrings(this),
                new AppState(this),
                new AttachmentStorage(this));
    }

    @Override
    public void onViewAttached() {
        // Reached from presenter.showData, which calls back here once the view is set.
        presenter.loadAttachments();
    }

    private void setupAttachmentsList() {
        adapter = new AttachmentsAdapter();
        adapter.setListener(this);
        attachmentsList.setAdapter(adapter);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

    }

    @Override
    public void onAttachmentClick(AttachmentItem item) {
        presenter.handleAttachmentClick(item);
    }

    @Override
    public void onAttachmentUpdated(AttachmentItem item) {
        // Rows update in place as an item moves between not downloaded, downloading and
        // downloaded.
        adapter.onAttachmentUpdated(item);
    }

    @Override
    public void openFile(String path, String mime) {
        File file = new File(path);
        // The file is shared as a content URI from the app's FileProvider rather than a raw path,
        // and the read grant lets the receiving app open it.
        Uri uri = FileProvider.getUriForFile(this, getResources().getString(R.string.file_provider_authorities), file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mime);
        // NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NO_HISTORY);
        // Checking for a handler first avoids starting an intent nothing can receive, which would
        // throw.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            showToast("No application found that can open this file");
        }
    }

    @Override
    public void showError(String error, ErrorType errorType) {
        showToast("Error: " + error);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        setupAttachmentsList();
        // Order matters: showData leads through onViewAttached and loadAttachments to
        // showAttachments, so the adapter must already exist. readArguments must run first so the
        // presenter has the attachment list to show.
        presenter.readArguments(getIntent().getExtras());
        presenter.showData(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home (up) button acts as back; the event is still passed to the base class
            // afterwards.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showAttachments(ArrayList<AttachmentItem> attachments) {
        adapter.setAttachments(attachments);
    }

    @Override
    public void openImage(String localPath) {
        ArrayList<String> images = new ArrayList<>();
        images.add(localPath);
        // Opens the gallery with a single image built from the one local file.
        startActivity(new GalleryActivity.IntentBuilder(images).createIntent(this));
    }

    /**
     * Builds the intent that starts this screen; the keys it writes are the ones the presenter's
     * readArguments reads.
     */
    public static class AttachmentIntentBuilder {

        private final Intent intent;
        private final Bundle extras;

        public AttachmentIntentBuilder(Context context, ArrayList<AttachmentModel> attachments) {
            intent = new Intent(context, AttachmentsActivity.class);
            extras = new Bundle();
            extras.putParcelableArrayList("attachments", attachments);
        }

        public Intent build() {
            // Extras are copied into the intent only here, so every setter must be called before
            // build.
            intent.putExtras(extras);
            return intent;
        }

        public AttachmentIntentBuilder setSourceId(int id) {
            // An id that is never set reads back as 0 in the presenter.
            extras.putInt("source_id", id);
            return this;
        }

        public AttachmentIntentBuilder setSource(String s) {
            extras.putString("source", s);
            return this;
        }

        public AttachmentIntentBuilder setTicketId(int ticketId) {
            extras.putInt("ticket_id", ticketId);
            return this;
        }
    }
}
