/*
 * Maps one page of seller offers for a product from JSON: a list of JsonSellerOffer entries plus
 * two page-number and page-count pairs, one under the "page_" keys and one under the
 * "sellers_page_" keys. This sits on top of the JsonBaseLandavo state. Parceling writes the base
 * state, then the four ints, then the seller list behind a presence byte. The Parcel constructor
 * reads them in that order, and CREATOR hands that constructor to Android.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.rest.json.error.JsonLandavoError;

public class JsonProductOffers extends JsonBaseLandavo implements Parcelable {

    @JsonProperty("sellers")
    private List<JsonSellerOffer> sellers;
    /**
     * All four paging values are primitive ints, so a missing key leaves 0.
     */
    @JsonProperty("page_number")
    private int pageNumber;
    @JsonProperty("page_count")
    private int pageCount;
    @JsonProperty("sellers_page_number")
    private int sellersPageNumber;
    @JsonProperty("sellers_page_count")
    private int sellersPageCount;


    public JsonProductOffers() {
        super(false);
    }

    public JsonProductOffers(boolean created) {
        super(created);
    }

    /**
     * Creates an instance that carries only an error, passed through to the base class.
     */
    public JsonProductOffers(JsonLandavoError error) {
        super(error);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ints are written before the list even though sellers is declared first, and the
        // Parcel constructor relies on this order.
        super.writeToParcel(dest);
        dest.writeInt(this.pageNumber);
        dest.writeInt(this.pageCount);
        dest.writeInt(this.sellersPageNumber);
        dest.writeInt(this.sellersPageCount);
        // Marker 0 means no list follows; marker 1 means writeList wrote the list right after it.
        if (sellers == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(sellers);
        }
    }

    protected JsonProductOffers(Parcel in) {
        super.readFromParcell(in);
        this.pageNumber = in.readInt();
        this.pageCount = in.readInt();
        this.sellersPageNumber = in.readInt();
        this.sellersPageCount = in.readInt();
        // Any marker other than 1 restores sellers as null rather than as an empty list.
        if (in.readByte() == 1) {
            this.sellers = new ArrayList<JsonSellerOffer>();
            in.readList(this.sellers, JsonSellerOffer.class.getClassLoader());
        } else {
            this.sellers = null;
        }
    }

    public static final Parcelable.Creator<JsonProductOffers> CREATOR = new Parcelable.Creator<JsonProductOffers>() {
        @Override
        public JsonProductOffers createFromParcel(Parcel source) {
            return new JsonProductOffers(source);
        }

        @Override
        public JsonProductOffers[] newArray(int size) {
            return new JsonProductOffers[size];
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

    public int getSellersPageCount() {
        return sellersPageCount;
    }

    public int getSellersPageNumber() {
        return sellersPageNumber;
    }

    /**
     * Can be null when the JSON had no "sellers" key or when a null list was parceled and
     * restored.
     */
    public List<JsonSellerOffer> getSellers() {
        return sellers;
    }

    public void setSellers(List<JsonSellerOffer> sellers) {
        this.sellers = sellers;
    }

    public void setSellersPageNumber(int sellersPageNumber) {
        this.sellersPageNumber = sellersPageNumber;
    }

    public void setSellersPageCount(int sellersPageCount) {
        this.sellersPageCount = sellersPageCount;
    }
}
