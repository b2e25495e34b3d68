/*
 * Holds a ticket status's id and title as read from JSON, and carries them through a Parcel in the
 * order id, then title.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Status of a support ticket: its id (e.g. "open", "closed") and the title shown for it.
 */
public class JsonTicketStatus implements Parcelable {

    /**
     * The id is a string, not a number, and is compared and passed on as text.
     */
    @JsonProperty("id")
    private String id;

    @JsonProperty("title")
    private String title;

    public JsonTicketStatus() {
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads id and then title, matching this order.
        dest.writeString(this.id);
        dest.writeString(this.title);
    }

    protected JsonTicketStatus(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
    }

    /**
     * Android uses this field to rebuild statuses, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<JsonTicketStatus> CREATOR = new Parcelable.Creator<JsonTicketStatus>() {
        @Override
        public JsonTicketStatus createFromParcel(Parcel source) {
            return new JsonTicketStatus(source);
        }

        @Override
        public JsonTicketStatus[] newArray(int size) {
            return new JsonTicketStatus[size];
        }
    };
}
