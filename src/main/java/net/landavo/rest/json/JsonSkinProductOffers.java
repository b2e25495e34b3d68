/*
 * Holds one page of skin product offers as parsed from JSON by Jackson, together with the page
 * position and the euro price range, and passes it between Android components as a Parcelable. The
 * Parcel constructor and writeToParcel are a matched pair. Both handle the base class state first,
 * then the two page ints, the two prices and the product list, in one fixed order. Any field added
 * must go into both methods at the same position.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.rest.json.error.JsonLandavoError;

public class JsonSkinProductOffers extends JsonBaseLandavo implements Parcelable {
    @JsonProperty("page_number")
    private int pageNumber;
    @JsonProperty("page_count")
    private int pageCount;
    @JsonProperty("max_price_in_euro")
    private float max_price_in_euro;
    @JsonProperty("min_price_in_euro")
    private float min_price_in_euro;
    @JsonProperty("products")
    private List<JsonSkinProductDetails> products;

    /**
     * Passes false to the base constructor. Jackson uses this no-argument constructor to create
     * the instance before it fills the annotated fields.
     */
    public JsonSkinProductOffers() {
        super(false);
    }

    public JsonSkinProductOffers(boolean error) {
        super(error);
    }

    public JsonSkinProductOffers(JsonLandavoError error) {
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

    public float getMax_price_in_euro() {
        return max_price_in_euro;
    }

    public void setMax_price_in_euro(float max_price_in_euro) {
        this.max_price_in_euro = max_price_in_euro;
    }

    public float getMin_price_in_euro() {
        return min_price_in_euro;
    }

    public void setMin_price_in_euro(float min_price_in_euro) {
        this.min_price_in_euro = min_price_in_euro;
    }

    public List<JsonSkinProductDetails> getProducts() {
        return products;
    }

    public void setProducts(List<JsonSkinProductDetails> products) {
        this.products = products;
    }

    /**
     * Reads in exactly the order writeToParcel writes: base state, two ints, two floats, then the
     * list behind its presence byte.
     */
    protected JsonSkinProductOffers(Parcel in) {
        super.readFromParcell(in);
        this.pageNumber = in.readInt();
        this.pageCount = in.readInt();
        this.max_price_in_euro = in.readFloat();
        this.min_price_in_euro = in.readFloat();
        // A byte of 1 means a list follows, and any other value restores null, so null and empty
        // lists stay distinct. Example: an empty list is written as byte 1 plus a zero-length list
        // and comes back as an empty ArrayList.
        if (in.readByte() == 0x01) {
            products = new ArrayList<>();
            in.readList(products, JsonSkinProductDetails.class.getClassLoader());
        } else {
            products = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        dest.writeInt(this.pageNumber);
        dest.writeInt(this.pageCount);
        dest.writeFloat(this.max_price_in_euro);
        dest.writeFloat(this.min_price_in_euro);
        if (products == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(products);
        }
    }

    /**
     * Android reads this static field to rebuild instances from a Parcel. newArray only allocates
     * the typed array.
     */
    public static final Creator<JsonSkinProductOffers> CREATOR = new Creator<JsonSkinProductOffers>() {
        @Override
        public JsonSkinProductOffers createFromParcel(Parcel in) {
            return new JsonSkinProductOffers(in);
        }

        @Override
        public JsonSkinProductOffers[] newArray(int size) {
            return new JsonSkinProductOffers[size];
        }
    };
}
