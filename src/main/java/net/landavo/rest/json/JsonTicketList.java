/*
 * Holds one page of tickets with its page number and page count. The parcel begins with base-class
 * state: writeToParcel calls super.writeToParcel(dest), and the Parcel constructor calls
 * super.readFromParcell(in) before anything else. After that come the two page ints and then the
 * presence-flagged ticket list.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.rest.json.error.JsonLandavoError;

public class JsonTicketList extends JsonBaseLandavo implements Parcelable {
    /**
     * Primitive ints default to 0 when the keys are absent, and they are parcelled as plain ints
     * with no presence byte, unlike the boxed Integers in JsonTemplates.
     */
    @JsonProperty("page_number")
    private int pageNumber;
    @JsonProperty("page_count")
    private int pageCount;
    @JsonProperty("tickets")
    private List<JsonTicket> tickets;


    public JsonTicketList() {

    }

    public JsonTicketList(boolean hasError) {
        super(hasError);
    }

    public JsonTicketList(JsonLandavoError jsonLandavoError) {
        super(jsonLandavoError);
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<JsonTicket> getTickets() {
        return tickets;
    }

    public void setTickets(List<JsonTicket> tickets) {
        this.tickets = tickets;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected JsonTicketList(Parcel in) {
        // Base state must be consumed first because writeToParcel writes it first; reading
        // pageNumber earlier would take base-class bytes as the page number.
        super.readFromParcell(in);
        pageNumber = in.readInt();
        pageCount = in.readInt();
        // The list is read only after the 0x01 flag; any other byte yields null, so the
        // distinction between null and empty survives the round trip.
        if (in.readByte() == 0x01) {
            tickets = new ArrayList<>();
            in.readList(tickets, JsonTicket.class.getClassLoader());
        } else {
            tickets = null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        dest.writeInt(pageNumber);
        dest.writeInt(pageCount);
        if (tickets == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(tickets);
        }
    }

    public static final Creator<JsonTicketList> CREATOR = new Creator<JsonTicketList>() {
        @Override
        public JsonTicketList createFromParcel(Parcel in) {
            return new JsonTicketList(in);
        }

        @Override
        public JsonTicketList[] newArray(int size) {
            return new JsonTicketList[size];
        }
    };

}
