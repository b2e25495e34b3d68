/*
 * Receives one attachment's downloaded content and hands it to the presenter to be written to
 * disk. On failure it returns the item to the not-downloaded state so a tap retries, refreshes its
 * row and shows the error.
 */
package net.landavo.scenes.contact.tickets.details.attachments;

import android.util.Log;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.body.AttachmentBody;
import net.landavo.scenes.contact.tickets.details.attachments.model.AttachmentItem;

class AttachmentDownloadCallback implements ResponseListener<AttachmentBody> {

    final AttachmentsPresenterImpl presenter;
    final AttachmentItem attachment;

    AttachmentDownloadCallback(AttachmentsPresenterImpl presenter, AttachmentItem attachment) {
        this.presenter = presenter;
        this.attachment = attachment;
    }

    @Override
    public void onSuccess(int requestCode, AttachmentBody data) {
        Log.d("BASE64TEST", "onSucceed");
        // Saving runs in an AsyncTask; the item stays in the downloading state until
        // AttachmentFileCallback reports back.
        presenter.downloadAttachment(attachment, data);
    }

    @Override
    public void onError(String error, ErrorType errorType, int requestCode) {
        Log.d("BASE64TEST", "onError");
        // back to the not-downloaded state
        attachment.setState(1);
        presenter.view.onAttachmentUpdated(attachment);
        presenter.view.showError(error, errorType);
    }
}
