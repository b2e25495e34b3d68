/*
 * Request body for replying to a ticket: message text plus an optional AttachmentBody list, both
 * fixed at construction.
 */
package net.landavo.commonnetwork.models.body;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TicketMessageBody {
    @SerializedName("content")
    private String content;
    @SerializedName("attachments")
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
