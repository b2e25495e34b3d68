/*
 * Holds one page of serials from the server, with Jackson filling the fields from the page_number,
 * page_count and serials keys. It can also be handed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must stay mirror images: base class state first, then
 * the two page ints, then a presence byte and the list. CREATOR rebuilds instances through the
 * Parcel constructor.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.rest.json.error.JsonLandavoError;

public class JsonC2CMyOfferStockSerialsList extends JsonBaseLandavo implements Parcelable {

    @JsonProperty(value= "page_number")
    private int pageNumber;

    @JsonProperty(value = "page_count")
    private int pageCount;

    @JsonProperty(value = "serials")
    private List<JsonC2CMyOfferStockSerials> serials;


    /**
     * Jackson needs a no-argument constructor to create the object; this one passes false as
     * canBeEmpty to the base class.
     */
    public JsonC2CMyOfferStockSerialsList() {
        super(false);
    }

    public JsonC2CMyOfferStockSerialsList(boolean canBeEmpty) {
        super(canBeEmpty);
    }

    public JsonC2CMyOfferStockSerialsList(JsonLandavoError error) {
        super(error);
    }



    /**
     * Reads fields in exactly the order writeToParcel wrote them. A byte of 0x01 means a list
     * follows; any other value leaves serials null, so a null list comes back null rather than
     * empty.
     */
    protected JsonC2CMyOfferStockSerialsList(Parcel in) {
        super.readFromParcell(in);
        pageNumber = in.readInt();
        pageCount = in.readInt();
        if (in.readByte() == 0x01) {
            serials = new ArrayList<>();
            in.readList(serials, JsonSellerOffer.class.getClassLoader());
        } else {
            serials = null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        dest.writeInt(pageNumber);
        dest.writeInt(pageCount);
        // The presence byte lets the reader tell null from empty. Null writes only 0x00; an empty
        // list writes 0x01 and then a zero-length list.
        if (serials == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(serials);
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }




    public static final Creator<JsonC2CMyOfferStockSerialsList> CREATOR = new Creator<JsonC2CMyOfferStockSerialsList>() {
        @Override
        public JsonC2CMyOfferStockSerialsList createFromParcel(Parcel in) {
            return new JsonC2CMyOfferStockSerialsList(in);
        }

        @Override
        public JsonC2CMyOfferStockSerialsList[] newArray(int size) {
            return new JsonC2CMyOfferStockSerialsList[size];
        }
    };


    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<JsonC2CMyOfferStockSerials> getSerials() {
        return serials;
    }

    public void setSerials(List<JsonC2CMyOfferStockSerials> serials) {
        this.serials = serials;
    }
}
