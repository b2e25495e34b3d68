/*
 * Bridges the attachment loader back to the ticket presenter: a load failure shows the submit
 * error on the presenter's view, and a successful load hands the attachment bodies on to be sent
 * with the ticket.
 */
package net.landavo.scenes.contact.tickets.create;

import java.util.List;

import net.landavo.commonnetwork.models.body.AttachmentBody;
import net.landavo.scenes.contact.tickets.tasks.AttachmentLoader;

class AttachmentUploadCallbackImpl implements AttachmentLoader.LoadCallback {

    final TicketPresenterImpl presenter;

    AttachmentUploadCallbackImpl(TicketPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable error) {
        presenter.view.showSubmitError();
    }

    @Override
    public void onLoaded(List<AttachmentBody> attachments) {
        TicketPresenterImpl.submitWithAttachments(presenter, attachments);
    }
}
