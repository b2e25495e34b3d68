/*
 * Holds one sold order line as Jackson reads it from JSON, and lets it travel between Android
 * components as a Parcelable. There are no setters, so the values are filled in only by Jackson
 * through the annotated fields or by the Parcel constructor.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One product of a sold order; price and profit are kept as the strings the JSON gives.
 */
public class JsonC2CMySalesOrderItem implements Parcelable {

    @JsonProperty("title")
    private String title;

    /**
     * A count of units ordered; it stays 0 when the key is missing from the JSON.
     */
    @JsonProperty("ordered")
    private int ordered;

    @JsonProperty("price")
    private String price;

    @JsonProperty("profit")
    private String profit;

    public JsonC2CMySalesOrderItem() {
    }

    public String getTitle() {
        return title;
    }

    public int getOrdered() {
        return ordered;
    }

    public String getPrice() {
        return price;
    }

    public String getProfit() {
        return profit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The writes go title, ordered, price, profit, which is the order the Parcel constructor
        // reads them; the two methods must stay in step.
        dest.writeString(this.title);
        dest.writeInt(this.ordered);
        dest.writeString(this.price);
        dest.writeString(this.profit);
    }

    protected JsonC2CMySalesOrderItem(Parcel in) {
        this.title = in.readString();
        this.ordered = in.readInt();
        this.price = in.readString();
        this.profit = in.readString();
    }

    /**
     * Android uses this field to build items, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<JsonC2CMySalesOrderItem> CREATOR = new Parcelable.Creator<JsonC2CMySalesOrderItem>() {
        @Override
        public JsonC2CMySalesOrderItem createFromParcel(Parcel source) {
            return new JsonC2CMySalesOrderItem(source);
        }

        @Override
        public JsonC2CMySalesOrderItem[] newArray(int size) {
            return new JsonC2CMySalesOrderItem[size];
        }
    };
}
