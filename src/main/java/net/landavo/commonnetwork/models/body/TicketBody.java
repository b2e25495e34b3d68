/*
 * Request body for creating a ticket. The orderId field carries the order's incremental id string
 * under the key "order_incremental_id", the same key Ticket reads into orderIncrementalId.
 * Attachments are sent as AttachmentBody items, and the whole object is fixed at construction.
 */
package net.landavo.commonnetwork.models.body;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TicketBody {
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("topic_id")
    private Integer topicId;
    @SerializedName("order_incremental_id")
    private String orderId;
    @SerializedName("attachments")
    private List<AttachmentBody> attachments;

    public TicketBody(String title, String content, Integer topicId, String orderId, List<AttachmentBody> attachments) {
        this.title = title;
        this.content = content;
        this.topicId = topicId;
        this.orderId = orderId;
        this.attachments = attachments;
    }

    public List<AttachmentBody> getAttachments() {
        return attachments;
    }

    public String getContent() {
        return content;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTopicId() {
        return topicId;
    }
}
