package net.landavo.commonnetwork.models.body;

import com.google.gson.annotations.SerializedName;

/**
 * A ticket attachment with its content as a data URI, sent with a ticket or a message and
 * received when one is downloaded.
 */
public class AttachmentBody {
    @SerializedName("name")
    private String name;
    @SerializedName("content")
    private String content;

    public AttachmentBody(String name, String content) {
        this.name = name;
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
