/*
 * Wraps the ticket object returned when a ticket is created, as a JsonBaseLandavo response that is
 * Parcelable. The parcel form holds only the ticket, written with writeValue and read back with
 * readValue in the Parcel constructor. Neither side calls the base class's parcel methods, so the
 * two only have to stay in step with each other.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.rest.json.error.JsonLandavoError;

public class JsonCreatedTicket extends JsonBaseLandavo implements Parcelable {

    @JsonProperty("new_ticket")
    private JsonTicketBody ticket;

    public JsonCreatedTicket() {
    }

    public JsonTicketBody getTicket() {
        return ticket;
    }

    public void setTicket(JsonTicketBody ticket) {
        this.ticket = ticket;
    }

    public JsonCreatedTicket(boolean callRefreshToken) {
        super(callRefreshToken);
    }

    public JsonCreatedTicket(JsonLandavoError error) {
        super(error);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.ticket);
    }

    protected JsonCreatedTicket(Parcel in) {
        // The cast is needed because readValue returns Object; a null ticket round-trips as null.
        this.ticket = (JsonTicketBody) in.readValue(JsonTicketBody.class.getClassLoader());
    }

    public static final Parcelable.Creator<JsonCreatedTicket> CREATOR = new Parcelable.Creator<JsonCreatedTicket>() {
        @Override
        public JsonCreatedTicket createFromParcel(Parcel source) {
            return new JsonCreatedTicket(source);
        }

        @Override
        public JsonCreatedTicket[] newArray(int size) {
            return new JsonCreatedTicket[size];
        }
    };
}
