package net.landavo.commonnetwork.models.body;

import b.c.b.a.c_2;

import java.util.List;

/**
 * Request body for opening a ticket.
 */
public class TicketBody {
    @c_2("title")
    private String title;
    @c_2("content")
    private String content;
    @c_2("topic_id")
    private Integer topicId;
    /**
     * The field is named orderId but carries the order incremental id string, not the numeric
     * order id.
     */
    @c_2("order_incremental_id")
    private String orderId;
    @c_2("attachments")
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
