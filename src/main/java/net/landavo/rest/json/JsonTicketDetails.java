/*
 * Wraps a ticket details response: the nested ticket body, a reply count and the reply_messages
 * list. The Parcel layout is the ticket via writeValue, then replies as an int, then a presence
 * byte and the list. The Parcel constructor mirrors that layout exactly.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.rest.json.error.JsonLandavoError;

public class JsonTicketDetails extends JsonBaseLandavo implements Parcelable {
    @JsonProperty("ticket")
    private JsonTicketBody ticket;
    /**
     * Separate from the replies field inside ticket; Jackson fills each from its own key, and each
     * is parcelled independently.
     */
    @JsonProperty("replies")
    private int replies;
    @JsonProperty("reply_messages")
    private ArrayList<JsonTicketMessage> messages;

    public JsonTicketBody getTicket() {
        return ticket;
    }

    public void setTicket(JsonTicketBody ticket) {
        this.ticket = ticket;
    }

    public JsonTicketDetails() {

    }

    public JsonTicketDetails(boolean hasError) {
        super(hasError);
    }

    public JsonTicketDetails(JsonLandavoError jsonLandavoError) {
        super(jsonLandavoError);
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

    @Override
    public int describeContents() {
        return 0;
    }

    protected JsonTicketDetails(Parcel in) {
        // readValue rebuilds the nested JsonTicketBody through that class's CREATOR, using the
        // given class loader to find it; a null ticket comes back null.
        ticket = (JsonTicketBody) in.readValue(JsonTicketBody.class.getClassLoader());
        replies = in.readInt();
        // Only 0x01 rebuilds the list; any other byte leaves messages null, matching the 0x00 that
        // writeToParcel writes for a null list.
        if (in.readByte() == 0x01) {
            messages = new ArrayList<>();
            in.readList(messages, JsonTicketMessage.class.getClassLoader());
        } else {
            messages = null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(ticket);
        dest.writeInt(replies);
        if (messages == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(messages);
        }
    }

    public static final Creator<JsonTicketDetails> CREATOR = new Creator<JsonTicketDetails>() {
        @Override
        public JsonTicketDetails createFromParcel(Parcel in) {
            return new JsonTicketDetails(in);
        }

        @Override
        public JsonTicketDetails[] newArray(int size) {
            return new JsonTicketDetails[size];
        }
    };

}
