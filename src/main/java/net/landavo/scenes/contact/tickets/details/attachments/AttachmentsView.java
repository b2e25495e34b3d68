/*
 * Callbacks the attachments presenter drives on its screen: showing the list or refreshing one
 * row, reporting errors, and opening a saved file as an image or by MIME type.
 */
package net.landavo.scenes.contact.tickets.details.attachments;

import java.util.ArrayList;

import net.landavo.api.ErrorType;
import net.landavo.scenes.contact.tickets.details.attachments.model.AttachmentItem;

public interface AttachmentsView {
    void onViewAttached();

    void onAttachmentUpdated(AttachmentItem item);

    void openFile(String localPath, String mime);

    void showError(String error, ErrorType errorType);

    void showAttachments(ArrayList<AttachmentItem> items);

    void openImage(String localPath);
}
