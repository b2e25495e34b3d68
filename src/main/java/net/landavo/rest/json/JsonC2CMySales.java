/*
 * Holds one page of the user's sales as the server sends it, with Jackson mapping page_number,
 * page_count and the sales array onto the fields. For passing between Android components, the
 * Parcelable methods write the base class state first, then the two page ints, then a presence
 * byte and the list of JsonC2CMySalesDetails. The Parcel constructor reads the same layout back in
 * the same order, and CREATOR calls it.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.rest.json.error.JsonLandavoError;

public class JsonC2CMySales extends JsonBaseLandavo implements Parcelable {

    @JsonProperty(value = "page_number")
    private int pageNumber;

    @JsonProperty(value = "page_count")
    private int pageCount;

    @JsonProperty(value = "sales")
    private List<JsonC2CMySalesDetails> sales;


    /**
     * Jackson needs a no-argument constructor; this one passes false as canBeEmpty to the base
     * class.
     */
    public JsonC2CMySales() {
        super(false);
    }

    public JsonC2CMySales(boolean canBeEmpty) {
        super(canBeEmpty);
    }

    public JsonC2CMySales(JsonLandavoError error) {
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
     * May be null when the response had no sales key or the parcel held the null marker; callers
     * should check before iterating.
     */
    public List<JsonC2CMySalesDetails> getSales() {
        return sales;
    }

    public void setSales(List<JsonC2CMySalesDetails> sales) {
        this.sales = sales;
    }

    /**
     * Reads in write order after the base state. The marker byte 0x01 means a list follows;
     * anything else keeps sales null.
     */
    protected JsonC2CMySales(Parcel in) {
        super.readFromParcell(in);
        pageNumber = in.readInt();
        pageCount = in.readInt();
        if (in.readByte() == 0x01) {
            sales = new ArrayList<>();
            in.readList(sales, JsonC2CMySalesDetails.class.getClassLoader());
        } else {
            sales = null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        dest.writeInt(pageNumber);
        dest.writeInt(pageCount);
        // Null writes only 0x00, while an empty list writes 0x01 and a zero-length list, so the
        // two cases stay distinct after the round trip.
        if (sales == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(sales);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<JsonC2CMySales> CREATOR = new Parcelable.Creator<JsonC2CMySales>() {
        @Override
        public JsonC2CMySales createFromParcel(Parcel in) {
            return new JsonC2CMySales(in);
        }

        @Override
        public JsonC2CMySales[] newArray(int size) {
            return new JsonC2CMySales[size];
        }
    };
}
