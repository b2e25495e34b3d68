/*
 * Carries one page of the user's own offers. Jackson fills offers from the JSON key products and
 * the page values from page_number and page_count. The same data travels between Android
 * components through the Parcelable methods, where the base class writes and reads its state first
 * and this class adds its own fields after it. Both directions share one byte layout, so a field
 * added to one side must be added to the other at the same position.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.rest.json.error.JsonLandavoError;

public class JsonC2CMyOffers extends JsonBaseLandavo implements Parcelable {

    @JsonProperty(value = "page_number")
    private int pageNumber;

    @JsonProperty(value = "page_count")
    private int pageCount;

    @JsonProperty(value = "products")
    private List<JsonC2CMyOfferDetails> offers;


    /**
     * Jackson needs a no-argument constructor; this one passes false as canBeEmpty to the base
     * class.
     */
    public JsonC2CMyOffers() {
        super(false);
    }

    public JsonC2CMyOffers(boolean canBeEmpty) {
        super(canBeEmpty);
    }

    public JsonC2CMyOffers(JsonLandavoError error) {
        super(error);
    }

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

    /**
     * Returns the stored list itself, so changes the caller makes are seen by this object. The
     * value is null when the response had no products key or the parcel carried the null marker.
     */
    public List<JsonC2CMyOfferDetails> getOffers() {
        return offers;
    }

    public void setOffers(List<JsonC2CMyOfferDetails> offers) {
        this.offers = offers;
    }

    /**
     * Mirrors writeToParcel: base state, page number, page count, then a marker byte. A value of
     * 0x01 means a list of JsonC2CMyOfferDetails follows, loaded with that class's loader.
     */
    protected JsonC2CMyOffers(Parcel in) {
        super.readFromParcell(in);
        pageNumber = in.readInt();
        pageCount = in.readInt();
        if (in.readByte() == 0x01) {
            offers = new ArrayList<>();
            in.readList(offers, JsonC2CMyOfferDetails.class.getClassLoader());
        } else {
            offers = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        dest.writeInt(pageNumber);
        dest.writeInt(pageCount);
        // A null list is encoded as a single 0x00 byte, so the reader restores null rather than an
        // empty list.
        if (offers == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(offers);
        }
    }

    public static final Parcelable.Creator<JsonC2CMyOffers> CREATOR = new Parcelable.Creator<JsonC2CMyOffers>() {
        @Override
        public JsonC2CMyOffers createFromParcel(Parcel in) {
            return new JsonC2CMyOffers(in);
        }

        @Override
        public JsonC2CMyOffers[] newArray(int size) {
            return new JsonC2CMyOffers[size];
        }
    };
}
