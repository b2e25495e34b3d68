/*
 * Actions the attachments screen asks of its presenter; showData, which attaches the view, comes
 * from BaseView.
 */
package net.landavo.scenes.contact.tickets.details.attachments;

import android.os.Bundle;

import net.landavo.scenes.contact.tickets.details.attachments.model.AttachmentItem;
import net.landavo.utils.bases.BaseView;

public interface AttachmentsPresenter extends BaseView<AttachmentsView> {
    void loadAttachments();

    void handleAttachmentClick(AttachmentItem item);

    void readArguments(Bundle extras);
}
