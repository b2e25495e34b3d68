/*
 * Holds an attachment's name and URL as read from JSON, and carries them through a Parcel in a
 * fixed order: name first, then URL.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A file attached to a ticket message: its file name and the URL it is downloaded from.
 */
public class JsonTicketMessageAttachment implements Parcelable {

    @JsonProperty("name")
    private String name;

    @JsonProperty("url")
    private String url;

    public JsonTicketMessageAttachment() {
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor reads these two strings in the same order; a null name or URL comes back
        // as null.
        dest.writeString(this.name);
        dest.writeString(this.url);
    }

    protected JsonTicketMessageAttachment(Parcel in) {
        this.name = in.readString();
        this.url = in.readString();
    }

    /**
     * Android uses this field to rebuild attachments, and arrays of them, from a Parcel, for
     * example when a list of them is passed inside a Bundle.
     */
    public static final Parcelable.Creator<JsonTicketMessageAttachment> CREATOR = new Parcelable.Creator<JsonTicketMessageAttachment>() {
        @Override
        public JsonTicketMessageAttachment createFromParcel(Parcel source) {
            return new JsonTicketMessageAttachment(source);
        }

        @Override
        public JsonTicketMessageAttachment[] newArray(int size) {
            return new JsonTicketMessageAttachment[size];
        }
    };
}
