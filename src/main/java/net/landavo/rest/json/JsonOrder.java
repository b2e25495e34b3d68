package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The type Json order.
 */
public class JsonOrder implements Parcelable {

    @JsonProperty("order_id")
    private String orderId;

    @JsonProperty("date")
    private String date;

    @JsonProperty("status")
    private String status;

    @JsonProperty("total_price")
    private JsonPrice totalPrice;
    
    /**
     * A missing can_cancel key leaves this false.
     */
    @JsonProperty("can_cancel")
    private boolean canCancel;

    public boolean isCanCancel() {
        return canCancel;
    }

    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }

    /**
     * Instantiates a new Json order.
     */
    public JsonOrder() {
    }

    /**
     * The read order must mirror writeToParcel exactly: three strings, then the price, then the
     * flag byte.
     */
    protected JsonOrder(Parcel in) {
        orderId = in.readString();
        date = in.readString();
        status = in.readString();
        // readValue writes a type marker with the value, so a null totalPrice survives the round
        // trip as null.
        totalPrice = (JsonPrice) in.readValue(JsonPrice.class.getClassLoader());
        // Any nonzero byte reads as true; writeToParcel only writes 1 or 0.
        canCancel=in.readByte()!=0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(date);
        dest.writeString(status);
        dest.writeValue(totalPrice);
        // The boolean is stored as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (canCancel?1:0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<JsonOrder> CREATOR = new Parcelable.Creator<JsonOrder>() {
        @Override
        public JsonOrder createFromParcel(Parcel in) {
            return new JsonOrder(in);
        }

        @Override
        public JsonOrder[] newArray(int size) {
            return new JsonOrder[size];
        }
    };

    /**
     * Gets order id.
     *
     * @return the order id
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * Sets order id.
     *
     * @param orderId the order id
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Gets date.
     *
     * @return the date
     */
    public String getDate() {
        return date;
    }

    /**
     * Sets date.
     *
     * @param date the date
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Gets status.
     *
     * @return the status
     */
    public String getStatus() {
        return status;
    }

    /**
     * Sets status.
     *
     * @param status the status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Gets total price.
     *
     * @return the total price
     */
    public JsonPrice getTotalPrice() {
        return totalPrice;
    }

    /**
     * Sets total price.
     *
     * @param totalPrice the total price
     */
    public void setTotalPrice(JsonPrice totalPrice) {
        this.totalPrice = totalPrice;
    }

}
