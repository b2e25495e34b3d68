/*
 * Finishes one attachment download once its content is written to a file. It records the file's
 * absolute path and marks the item downloaded, so a later tap opens it. On failure it resets the
 * item so a tap retries the download. Either way the row is refreshed.
 */
package net.landavo.scenes.contact.tickets.details.attachments;

import android.util.Log;

import java.io.File;

import net.landavo.api.ErrorType;
import net.landavo.scenes.contact.tickets.details.attachments.model.AttachmentItem;
import net.landavo.scenes.contact.tickets.tasks.AttachmentSaver;

class AttachmentFileCallback implements AttachmentSaver.SaveCallback {

    final AttachmentsPresenterImpl presenter;
    final AttachmentItem attachment;

    AttachmentFileCallback(AttachmentsPresenterImpl presenter, AttachmentItem attachment) {
        this.presenter = presenter;
        this.attachment = attachment;
    }

    @Override
    public void onSaved(File file) {
        Log.d("BASE64TEST", "onFileReady");
        // The path is set before the state becomes 3, because opening a downloaded item reads it.
        attachment.setLocalPath(file.getAbsolutePath());
        // downloaded
        attachment.setState(3);
        presenter.view.onAttachmentUpdated(attachment);
    }

    @Override
    public void onError(Throwable e) {
        Log.d("BASE64TEST", "onError: " + e.getMessage());
        // back to the not-downloaded state
        attachment.setState(1);
        presenter.view.onAttachmentUpdated(attachment);
        presenter.view.showError(e.getLocalizedMessage(), ErrorType.NORMAL);
    }
}
