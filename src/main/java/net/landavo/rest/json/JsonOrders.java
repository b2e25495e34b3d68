package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.rest.json.error.JsonLandavoError;

/**
 * The type Json orders.
 */
public class JsonOrders extends JsonBaseLandavo implements Parcelable {

    /**
     * A missing key leaves the page number and page count at 0.
     */
    @JsonProperty("page_number")
    private int pageNumber;

    @JsonProperty("page_count")
    private int pageCount;

    @JsonProperty("orders")
    private List<JsonOrder> orders;

    /**
     * Instantiates a new Json orders.
     */
    public JsonOrders() {
        super(false);
    }

    /**
     * Instantiates a new Json orders.
     *
     * @param errors the errors
     */
    public JsonOrders(JsonLandavoError errors) {
        super(errors);
    }

    /**
     * Instantiates a new Json orders.
     *
     * @param isSuccessful the is successful
     */
    public JsonOrders(boolean isSuccessful) {
        super(isSuccessful);
    }


    /**
     * Base state comes first, then the two page ints, then the presence byte and the list,
     * mirroring writeToParcel.
     */
    protected JsonOrders(Parcel in) {
        super.readFromParcell(in);
        pageNumber = in.readInt();
        pageCount = in.readInt();
        // The byte 0x01 means a list follows; any other byte yields a null orders list rather than
        // an empty one.
        if (in.readByte() == 0x01) {
            orders = new ArrayList<JsonOrder>();
            in.readList(orders, JsonOrder.class.getClassLoader());
        } else {
            orders = null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        dest.writeInt(pageNumber);
        dest.writeInt(pageCount);
        // A presence byte comes first so that a null list and an empty list stay distinct after
        // unparcelling.
        if (orders == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(orders);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<JsonOrders> CREATOR = new Parcelable.Creator<JsonOrders>() {
        @Override
        public JsonOrders createFromParcel(Parcel in) {
            return new JsonOrders(in);
        }

        @Override
        public JsonOrders[] newArray(int size) {
            return new JsonOrders[size];
        }
    };

    /**
     * Gets page number.
     *
     * @return the page number
     */
    public int getPageNumber() {
        return pageNumber;
    }

    /**
     * Sets page number.
     *
     * @param pageNumber the page number
     */
    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    /**
     * Gets page count.
     *
     * @return the page count
     */
    public int getPageCount() {
        return pageCount;
    }

    /**
     * Sets page count.
     *
     * @param pageCount the page count
     */
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * Gets orders.
     *
     * @return the orders
     */
    public List<JsonOrder> getOrders() {
        return orders;
    }

    /**
     * Sets orders.
     *
     * @param orders the orders
     */
    public void setOrders(List<JsonOrder> orders) {
        this.orders = orders;
    }

}
