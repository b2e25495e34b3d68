/*
 * Holds one message in a ticket conversation, filled by Gson from the keys named on its fields,
 * with the key "author_name" landing in author. It travels through a Parcel in the order id,
 * content, createdTime, author, readTime, isAdmin, attachments, and the Parcel constructor and
 * writeToParcel both follow that order. Dates are stored as epoch milliseconds, with -1 meaning
 * null.
 */
package net.landavo.commonnetwork.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TicketMessage implements Parcelable {
    @SerializedName("id")
    private Integer id;
    @SerializedName("content")
    private String content;
    @SerializedName("created_time")
    private Date createdTime;
    @SerializedName("author_name")
    private String author;
    @SerializedName("read_time")
    private Date readTime;
    @SerializedName("is_admin")
    private Boolean isAdmin;
    @SerializedName("attachments")
    private List<AttachmentModel> attachments;

    /**
     * Builds a message with content only; every other field stays null.
     */
    public TicketMessage(String content) {
        this.content = content;
    }

    /**
     * Builds a message with no id, author, readTime or attachments.
     */
    public TicketMessage(String content, Date createdTime, Boolean isAdmin) {
        this.content = content;
        this.createdTime = createdTime;
        this.isAdmin = isAdmin;
    }

    /**
     * Reads fields back in the order writeToParcel writes them; readValue returns null for a null
     * Integer or Boolean because writeValue records a type tag.
     */
    protected TicketMessage(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        content = in.readString();
        long tmpCreatedTime = in.readLong();
        createdTime = tmpCreatedTime == -1 ? null : new Date(tmpCreatedTime);
        author = in.readString();
        long tmpReadTime = in.readLong();
        readTime = tmpReadTime == -1 ? null : new Date(tmpReadTime);
        isAdmin = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // readList adds into the list passed in, so attachments is always an empty or filled list
        // after unparceling, never null.
        attachments = new ArrayList<>();
        in.readList(attachments, AttachmentModel.class.getClassLoader());
    }

    public List<AttachmentModel> getAttachments() {
        return attachments;
    }

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public Date getCreatedTime() {
        return createdTime;
    }

    public Integer getId() {
        return id;
    }

    public Date getReadTime() {
        return readTime;
    }

    public Boolean isAdmin() {
        return isAdmin;
    }

    /**
     * readTime is the only field with a setter, so an existing message can be marked as read.
     */
    public void setReadTime(Date readTime) {
        this.readTime = readTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(content);
        // A null date is written as -1L, which the Parcel constructor turns back into null.
        dest.writeLong(createdTime != null ? createdTime.getTime() : -1L);
        dest.writeString(author);
        dest.writeLong(readTime != null ? readTime.getTime() : -1L);
        dest.writeValue(isAdmin);
        dest.writeList(attachments);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TicketMessage> CREATOR = new Creator<TicketMessage>() {
        @Override
        public TicketMessage createFromParcel(Parcel in) {
            return new TicketMessage(in);
        }

        @Override
        public TicketMessage[] newArray(int size) {
            return new TicketMessage[size];
        }
    };
}
