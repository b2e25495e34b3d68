/*
 * Describes one sale row as the server sends it: title, sale and order ids, date, total price and
 * profit. All of these are kept as the raw JSON strings, so number and date formatting is left to
 * the caller. Jackson fills the fields through their JsonProperty keys, and the Parcelable methods
 * copy the base class state followed by the six strings in a fixed order.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.rest.json.error.JsonLandavoError;

public class JsonC2CMySalesDetails extends JsonBaseLandavo implements Parcelable {

    @JsonProperty(value = "title")
    private String title;


    @JsonProperty(value = "sale_id")
    private String saleId;

    @JsonProperty(value = "order_id")
    private String orderId;

    @JsonProperty(value = "date")
    private String date;

    /**
     * Kept as a String, so amounts appear exactly as the server formatted them and no rounding
     * happens here.
     */
    @JsonProperty(value = "total_price")
    private String totalPrice;

    @JsonProperty(value = "profit")
    private String profit;


    public String getSaleId() {
        return saleId;
    }

    public void setSaleId(String saleId) {
        this.saleId = saleId;
    }

    /**
     * Passes the error to the base class; the sale fields are left null.
     */
    public JsonC2CMySalesDetails(JsonLandavoError error) {
        super(error);
    }

    public JsonC2CMySalesDetails() {
        super(false);
    }

    public JsonC2CMySalesDetails(boolean canBeEmpty) {
        super(canBeEmpty);
    }


    /**
     * orderId has a getter but no setter, so it is set only by Jackson through its field
     * annotation or by the Parcel constructor.
     */
    public String getOrderId() {
        return orderId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    /**
     * Reads the six strings in the order writeToParcel writes them, after the base class state.
     * readString can return null, so null fields survive the round trip.
     */
    protected JsonC2CMySalesDetails(Parcel in) {
        super.readFromParcell(in);
        title = in.readString();
        saleId = in.readString();
        orderId = in.readString();
        date = in.readString();
        totalPrice = in.readString();
        profit = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor. Reordering only one side
        // would silently swap values between fields, since all six are strings.
        super.writeToParcel(dest);
        dest.writeString(title);
        dest.writeString(saleId);
        dest.writeString(orderId);
        dest.writeString(date);
        dest.writeString(totalPrice);
        dest.writeString(profit);
    }

    public static final Parcelable.Creator<JsonC2CMySalesDetails> CREATOR = new Parcelable.Creator<JsonC2CMySalesDetails>() {
        @Override
        public JsonC2CMySalesDetails createFromParcel(Parcel in) {
            return new JsonC2CMySalesDetails(in);
        }

        @Override
        public JsonC2CMySalesDetails[] newArray(int size) {
            return new JsonC2CMySalesDetails[size];
        }
    };
}
