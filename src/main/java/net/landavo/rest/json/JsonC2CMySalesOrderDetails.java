/*
 * Holds the details of one sale order: its id, status text, status id, date and the list of sold
 * items. Jackson fills these from the order_id, status, status_id, date and items keys. The
 * Parcelable methods put the base class state first, then the four strings, then a presence byte
 * and the item list. The Parcel constructor must read them back in that same order.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.rest.json.error.JsonLandavoError;

public class JsonC2CMySalesOrderDetails extends JsonBaseLandavo implements Parcelable {

    @JsonProperty(value = "order_id")
    private String orderId;

    /**
     * The JSON key status lands here and status_id lands in orderStatusId; both stay plain strings
     * with no mapping between them.
     */
    @JsonProperty(value = "status")
    private String orderStatus;

    @JsonProperty(value = "status_id")
    private String orderStatusId;


    @JsonProperty(value = "date")
    private String date;

    @JsonProperty(value = "items")
    private List<JsonC2CMySalesOrderItem> items;


    /**
     * Jackson needs a no-argument constructor; this one passes false as canBeEmpty to the base
     * class.
     */
    public JsonC2CMySalesOrderDetails() {
        super(false);
    }

    public JsonC2CMySalesOrderDetails(JsonLandavoError error) {
        super(error);
    }

    public JsonC2CMySalesOrderDetails(boolean canBeEmpty) {
        super(canBeEmpty);
    }

    /**
     * After the base state, reads the four strings in write order, then a marker byte. A value of
     * 0x01 means a list follows; otherwise items stays null.
     */
    protected JsonC2CMySalesOrderDetails(Parcel in) {
        super.readFromParcell(in);
        orderId = in.readString();
        orderStatus = in.readString();
        orderStatusId = in.readString();
        date = in.readString();

        if (in.readByte() == 0x01) {
            items = new ArrayList<>();
            in.readList(items, JsonOrderItem.class.getClassLoader());
        } else {
            items = null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        dest.writeString(orderId);
        dest.writeString(orderStatus);
        dest.writeString(orderStatusId);
        dest.writeString(date);

        // The marker byte keeps null and empty apart: null writes only 0x00, while an empty list
        // writes 0x01 and a zero-length list.
        if (items == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(items);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<JsonC2CMySalesOrderDetails> CREATOR = new Parcelable.Creator<JsonC2CMySalesOrderDetails>() {
        @Override
        public JsonC2CMySalesOrderDetails createFromParcel(Parcel in) {
            return new JsonC2CMySalesOrderDetails(in);
        }

        @Override
        public JsonC2CMySalesOrderDetails[] newArray(int size) {
            return new JsonC2CMySalesOrderDetails[size];
        }
    };

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Returns the stored list itself; it is null when the response had no items key.
     */
    public List<JsonC2CMySalesOrderItem> getItems() {
        return items;
    }

    public void setItems(List<JsonC2CMySalesOrderItem> items) {
        this.items = items;
    }

    public String getOrderStatusId() {
        return orderStatusId;
    }

    public void setOrderStatusId(String orderStatusId) {
        this.orderStatusId = orderStatusId;
    }
}
