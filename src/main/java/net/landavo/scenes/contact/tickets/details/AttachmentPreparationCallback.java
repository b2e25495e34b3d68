/*
 * Bridges the attachment loader back to the ticket details presenter: once an outgoing message's
 * attachments are prepared, it sends the message text with them, and on failure it shows a fixed
 * preparation error without sending.
 */
package net.landavo.scenes.contact.tickets.details;

import java.util.List;

import net.landavo.R;
import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.body.AttachmentBody;
import net.landavo.scenes.contact.tickets.tasks.AttachmentLoader;

class AttachmentPreparationCallback implements AttachmentLoader.LoadCallback {

    final TicketDetailsPresenterImpl owner;
    /**
     * The message text to send, held until the attachments are ready.
     */
    final String source;

    AttachmentPreparationCallback(TicketDetailsPresenterImpl owner, String source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public void onError(Throwable e) {
        owner.view.onMessagesError(R.string.preparing_attachment_failed, ErrorType.NORMAL);
    }

    @Override
    public void onLoaded(List<AttachmentBody> list) {
        owner.sendMessage(source, list);
    }
}
