/*
 * Holds one support ticket, filled by Gson from the JSON keys named on each field and passed
 * between Android components through a Parcel. writeToParcel and the Parcel constructor work as a
 * pair: the constructor reads every field back in exactly the order it was written, so adding,
 * removing or reordering a field means changing both. Integer and Boolean fields go through
 * writeValue/readValue so that null survives the trip, while the two dates travel as epoch
 * milliseconds with -1 standing for null.
 */
package net.landavo.commonnetwork.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Support ticket model filled from JSON by the @SerializedName names and passed between components as a
 * Parcelable.
 */
public class Ticket implements Parcelable {
    @SerializedName("id")
    private Integer id;
    @SerializedName("uid")
    private String uid;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("status")
    private String status;
    @SerializedName("topic_id")
    private Integer topicId;
    @SerializedName("created_time")
    private Date createdTime;
    @SerializedName("read_time")
    private Date readTime;
    @SerializedName("order_id")
    private Integer orderId;
    @SerializedName("order_incremental_id")
    private String orderIncrementalId;
    @SerializedName("total_replies")
    private Integer totalReplies;
    @SerializedName("new_replies")
    private Integer newReplies;
    @SerializedName("is_admin")
    private Boolean isAdmin;
    @SerializedName("attachments")
    private List<AttachmentModel> attachments;

    /**
     * Sets only title, content, topic and order number; id, uid, status, both times, the reply
     * counters, isAdmin and attachments stay null here.
     */
    public Ticket(String title, String content, Integer topicId, String orderIncrementalId) {
        this.title = title;
        this.content = content;
        this.topicId = topicId;
        this.orderIncrementalId = orderIncrementalId;
    }

    /**
     * Must read in the same sequence writeToParcel writes; one slip shifts every later field, for
     * example reading the uid string where the title was written.
     */
    protected Ticket(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        uid = in.readString();
        title = in.readString();
        content = in.readString();
        status = in.readString();
        topicId = (Integer) in.readValue(Integer.class.getClassLoader());
        // A null createdTime was written as -1L and is rebuilt here as null, while any other value
        // such as 1000 becomes new Date(1000); readTime below follows the same rule.
        long tmpCreatedTime = in.readLong();
        createdTime = tmpCreatedTime == -1 ? null : new Date(tmpCreatedTime);
        long tmpReadTime = in.readLong();
        readTime = tmpReadTime == -1 ? null : new Date(tmpReadTime);
        orderId = (Integer) in.readValue(Integer.class.getClassLoader());
        orderIncrementalId = in.readString();
        totalReplies = (Integer) in.readValue(Integer.class.getClassLoader());
        newReplies = (Integer) in.readValue(Integer.class.getClassLoader());
        isAdmin = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // readList fills a list it is given rather than returning one, so a fresh ArrayList is
        // created first; as a result attachments is never null after unparceling.
        attachments = new ArrayList<AttachmentModel>();
        in.readList(attachments, AttachmentModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(uid);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(status);
        dest.writeValue(topicId);
        // getTime() cannot be called on null, so a missing date is sent as the -1L sentinel that
        // the Parcel constructor checks for.
        dest.writeLong(createdTime != null ? createdTime.getTime() : -1L);
        dest.writeLong(readTime != null ? readTime.getTime() : -1L);
        dest.writeValue(orderId);
        dest.writeString(orderIncrementalId);
        dest.writeValue(totalReplies);
        dest.writeValue(newReplies);
        dest.writeValue(isAdmin);
        dest.writeList(attachments);
    }

    /**
     * Returning 0 declares that no file descriptors are among the parcelled contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field to rebuild a Ticket from a Parcel; newArray
     * supplies typed arrays when a Parcel reads an array of tickets.
     */
    public static final Creator<Ticket> CREATOR = new Creator<Ticket>() {
        @Override
        public Ticket createFromParcel(Parcel in) {
            return new Ticket(in);
        }

        @Override
        public Ticket[] newArray(int size) {
            return new Ticket[size];
        }
    };

    public List<AttachmentModel> getAttachments() {
        return attachments;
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

    public Integer getNewReplies() {
        return newReplies;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public String getOrderIncrementalId() {
        return orderIncrementalId;
    }

    public Date getReadTime() {
        return readTime;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTopicId() {
        return topicId;
    }

    public Integer getTotalReplies() {
        return totalReplies;
    }

    public String getUid() {
        return uid;
    }

    public Boolean isAdmin() {
        return isAdmin;
    }

    /**
     * Status is the only field that can change after construction, since every other field is
     * private and has no setter.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
