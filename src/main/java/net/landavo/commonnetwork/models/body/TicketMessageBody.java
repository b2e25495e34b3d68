package net.landavo.commonnetwork.models.body;

import b.c.b.a.c_2;

import java.util.List;

/**
 * Request body for posting a reply to a ticket, with optional attachments.
 */
public class TicketMessageBody {
    @c_2("content")
    private String content;
    @c_2("attachments")
    private List<AttachmentBody> attachments;


    public TicketMessageBody(String content, List<AttachmentBody> attachments) {
        this.content = content;
        this.attachments = attachments;
    }

    public String getContent() {
        return content;
    }

    public List<AttachmentBody> getAttachments() {
        return attachments;
    }
}
