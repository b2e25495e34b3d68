/*
 * Models one message of a ticket: author, date, plain and HTML text, attachments, and whether the
 * support side sent it. It appears as the message field of JsonTicket and JsonTicketBody and as
 * the elements of their reply lists in JsonTicket and JsonTicketDetails. The parcel holds four
 * strings, then the attachment list behind a presence byte, then a single byte for the support
 * flag.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.rest.json.error.JsonLandavoError;

public class JsonTicketMessage extends JsonBaseLandavo implements Parcelable {
    @JsonProperty("author")
    private String user;
    @JsonProperty("date")
    private String date;
    @JsonProperty("plain")
    private String messageText;
    @JsonProperty("html")
    private String messageTextWithHtml;
    @JsonProperty("attachments")
    private ArrayList<JsonTicketMessageAttachment> attachments;
    /**
     * A primitive boolean, so a missing isSupportMessage key leaves false.
     */
    @JsonProperty("isSupportMessage")
    private boolean isSupportMessage;

    public JsonTicketMessage() {

    }

    public JsonTicketMessage(boolean hasError) {
        super(hasError);
    }

    public JsonTicketMessage(JsonLandavoError jsonLandavoError) {
        super(jsonLandavoError);
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public ArrayList<JsonTicketMessageAttachment> getAttachments() {
        return attachments;
    }

    public boolean isSupportMessage() {
        return isSupportMessage;
    }

    public void setSupportMessage(boolean isSupportMessage) {
        this.isSupportMessage = isSupportMessage;
    }

    public void setAttachments(ArrayList<JsonTicketMessageAttachment> attachments) {
        this.attachments = attachments;
    } 

	public String getMessageTextWithHtml() {
        return messageTextWithHtml;
    }

    public void setMessageTextWithHtml(String messageTextWithHtml) {
        this.messageTextWithHtml = messageTextWithHtml;
    }

    /**
     * The reads follow writeToParcel in order (user, date, plain text, HTML text, attachments,
     * flag); inserting a field on one side only shifts every later value.
     */
    protected JsonTicketMessage(Parcel in) {
        user = in.readString();
        date = in.readString();
        messageText = in.readString();
		messageTextWithHtml = in.readString();
        // Attachments are rebuilt only on 0x01, and their class loader lets readList resolve each
        // element's class; otherwise the list stays null.
        if (in.readByte() == 0x01) {
            attachments = new ArrayList<JsonTicketMessageAttachment>();
            in.readList(attachments, JsonTicketMessageAttachment.class.getClassLoader());
        } else {
            attachments = null;
        }
        // Any nonzero byte reads as true, while writeToParcel only ever writes 0x01 or 0x00; so 01
        // gives true and 00 gives false.
        isSupportMessage = in.readByte() != 0x00;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user);
        dest.writeString(date);
        dest.writeString(messageText);
		dest.writeString(messageTextWithHtml);
        if (attachments == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(attachments);
        }
        // The support flag is the last byte written, so the constructor must read it after the
        // attachment list.
        dest.writeByte((byte) (isSupportMessage ? 0x01 : 0x00));
    }

    public static final Creator<JsonTicketMessage> CREATOR = new Creator<JsonTicketMessage>() {
        @Override
        public JsonTicketMessage createFromParcel(Parcel in) {
            return new JsonTicketMessage(in);
        }

        @Override
        public JsonTicketMessage[] newArray(int size) {
            return new JsonTicketMessage[size];
        }
    };
}
