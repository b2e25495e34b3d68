/*
 * Holds the fields of one ticket, including a department_avatar map of strings, and serves as the
 * ticket field of JsonTicketDetails. The Parcel order is title, internalId, orderId, status,
 * ticket_id, message, replies and then the avatar map. This differs from JsonTicket, where replies
 * comes before ticket_id, so each class's reader must follow its own writer, not the other
 * class's.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.rest.json.error.JsonLandavoError;

public class JsonTicketBody extends JsonBaseLandavo implements Parcelable {
    /**
     * Starts as an empty HashMap, so getDepartmentAvatar returns a map on a freshly built object
     * even before any JSON or parcel data is applied.
     */
    @JsonProperty("department_avatar")
    private Map<String, String> departmentAvatar = new HashMap<>();
    @JsonProperty("title")
    private String title;
    @JsonProperty("internal_id")
    private String internalId;
    @JsonProperty("order_id")
    private String orderId;
    @JsonProperty("status")
    private JsonTicketStatus ticketStatus;
    @JsonProperty("ticket_id")
    private String ticket_id;
    @JsonProperty("message")
    private JsonTicketMessage message;
    @JsonProperty("replies")
    private int replies;

    public JsonTicketBody() {

    }

    /**
     * Field initialisers run before this body, so departmentAvatar is first an empty map and is
     * then replaced by whatever readStringMap returns.
     */
    protected JsonTicketBody(Parcel in) {
        title = in.readString();
        internalId = in.readString();
        orderId = in.readString();
        ticketStatus = (JsonTicketStatus) in.readValue(JsonTicketStatus.class.getClassLoader());
        ticket_id = in.readString();
        message = (JsonTicketMessage) in.readValue(JsonTicketMessage.class.getClassLoader());
        // replies is read after message here because this class's writeToParcel writes it there;
        // copying JsonTicket's order would misread the bytes.
        replies = in.readInt();
        // The inherited readStringMap helper is called last, matching the inherited writeStringMap
        // call that ends writeToParcel.
        departmentAvatar = readStringMap(in);
    }

    public static final Creator<JsonTicketBody> CREATOR = new Creator<JsonTicketBody>() {
        @Override
        public JsonTicketBody createFromParcel(Parcel in) {
            return new JsonTicketBody(in);
        }

        @Override
        public JsonTicketBody[] newArray(int size) {
            return new JsonTicketBody[size];
        }
    };

    public JsonTicketBody(JsonLandavoError jsonLandavoError) {
        super(jsonLandavoError);
    }

    public JsonTicketBody(boolean hasError) {
        super(hasError);
    }

    public int getReplies() {
        return replies;
    }

    public void setReplies(int replies) {
        this.replies = replies;
    }

    public JsonTicketMessage getMessage() {
        return message;
    }

    public void setMessage(JsonTicketMessage message) {
        this.message = message;
    }

    public Map<String, String> getDepartmentAvatar() {
        return departmentAvatar;
    }

    public void setDepartmentAvatar(Map<String, String> departmentAvatar) {
        // A null argument is ignored and the current map is kept, so a map holding {a=b} still
        // holds {a=b} after setDepartmentAvatar(null); null cannot clear it.
        if (departmentAvatar != null)
            this.departmentAvatar = departmentAvatar;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(internalId);
        dest.writeString(orderId);
        // The status and message go through writeValue, which tags their type, so the constructor
        // reads them back with readValue and a cast.
        dest.writeValue(ticketStatus);
        dest.writeString(ticket_id);
        dest.writeValue(message);
        dest.writeInt(replies);
        writeStringMap(departmentAvatar, dest);
    }

}
