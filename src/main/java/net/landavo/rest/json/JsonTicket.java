/*
 * Represents one ticket that Jackson maps from keys such as title, status, replies, message and
 * reply_messages, and copies it through an Android Parcel. writeToParcel and the Parcel
 * constructor walk the fields in one fixed sequence. Strings go through writeString, the status
 * and the single message through writeValue, the reply count as an int, and the reply list behind
 * a presence byte. Changing the order on only one side shifts every later field.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.rest.json.error.JsonLandavoError;

public class JsonTicket extends JsonBaseLandavo implements Parcelable {
    @JsonProperty("title")
    private String title;
    @JsonProperty("internal_id")
    private String internalId;
    @JsonProperty("order_id")
    private String orderId;
    @JsonProperty("status")
    private JsonTicketStatus ticketStatus;
    /**
     * Primitive int, so a missing replies key leaves 0, and it is parcelled as a plain int without
     * a presence flag.
     */
    @JsonProperty("replies")
    private int replies;
    @JsonProperty("ticket_id")
    private String ticket_id;
    @JsonProperty("message")
    private JsonTicketMessage message;
    @JsonProperty("reply_messages")
    private ArrayList<JsonTicketMessage> messages;

    public JsonTicketMessage getMessage() {
        return message;
    }

    public void setMessage(JsonTicketMessage message) {
        this.message = message;
    }

    /**
     * Calls the base no-argument constructor implicitly; Jackson's default bean deserialization
     * needs a no-argument constructor.
     */
    public JsonTicket() {

    }

    public JsonTicket(boolean hasError) {
        super(hasError);
    }

    public JsonTicket(JsonLandavoError jsonLandavoError) {
        super(jsonLandavoError);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInternalId() {
        return internalId;
    }

    public void setInternalId(String internalId) {
        this.internalId = internalId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public JsonTicketStatus getTicketStatus() {
        return ticketStatus;
    }

    public void setTicketStatus(JsonTicketStatus ticketStatus) {
        this.ticketStatus = ticketStatus;
    }

    public int getReplies() {
        return replies;
    }

    public void setReplies(int replies) {
        this.replies = replies;
    }


    public ArrayList<JsonTicketMessage> getMessages() {
        return messages;
    }

    public void setMessages(ArrayList<JsonTicketMessage> messages) {
        this.messages = messages;
    }

    public String getTicket_id() {
        return ticket_id;
    }

    public void setTicket_id(String ticket_id) {
        this.ticket_id = ticket_id;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    protected JsonTicket(Parcel in) {
        title = in.readString();
        internalId = in.readString();
        orderId = in.readString();
        // readValue returns Object, so the result is cast; the class loader lets Parcel resolve
        // the class that writeValue recorded, and a null written by writeValue comes back as null.
        ticketStatus = (JsonTicketStatus) in.readValue(JsonTicketStatus.class.getClassLoader());
        replies = in.readInt();
        ticket_id = in.readString();
        message = (JsonTicketMessage) in.readValue(JsonTicketMessage.class.getClassLoader());
        // Only the 0x01 flag rebuilds the reply list; any other byte leaves messages null, which
        // keeps null and empty apart.
        if (in.readByte() == 0x01) {
            messages = new ArrayList<>();
            in.readList(messages, JsonTicketMessage.class.getClassLoader());
        } else {
            messages = null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(internalId);
        dest.writeString(orderId);
        // writeValue stores a type tag with the object, which is why the matching read must use
        // readValue and not a typed reader.
        dest.writeValue(ticketStatus);
        dest.writeInt(replies);
        dest.writeString(ticket_id);
        dest.writeValue(message);
        // The flag byte must precede the list so the constructor can tell whether readList has
        // anything to consume.
        if (messages == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(messages);
        }
    }

    public static final Creator<JsonTicket> CREATOR = new Creator<JsonTicket>() {
        @Override
        public JsonTicket createFromParcel(Parcel in) {
            return new JsonTicket(in);
        }

        @Override
        public JsonTicket[] newArray(int size) {
            return new JsonTicket[size];
        }
    };
}
