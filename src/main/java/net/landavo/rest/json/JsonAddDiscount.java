/*
 * Discount response that holds a cost, its currency and a display string, filled by Jackson and
 * made Parcelable so it can be passed between Android components. Base-class fields are parcelled
 * ahead of the three discount fields.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import net.landavo.rest.json.base.JsonBaseLandavo;

public class JsonAddDiscount extends JsonBaseLandavo implements Parcelable {

    /**
     * A primitive double, so a missing cost reads as 0.0 rather than null.
     */
    @JsonProperty("cost")
    private double cost;

    @JsonProperty("currency")
    private String currency;

    @JsonProperty("display")
    private String display;

    public JsonAddDiscount() {
        super();
    }

    protected JsonAddDiscount(Parcel in) {
        // Base fields are read first to match writeToParcel, then cost, currency and display in
        // the order they are written.
        super.readFromParcell(in);
        this.cost = in.readDouble();
        this.currency = in.readString();
        this.display = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        dest.writeDouble(this.cost);
        dest.writeString(this.currency);
        dest.writeString(this.display);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    /**
     * Android rebuilds instances through this CREATOR, which delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<JsonAddDiscount> CREATOR = new Creator<JsonAddDiscount>() {
        @Override
        public JsonAddDiscount createFromParcel(Parcel source) {
            return new JsonAddDiscount(source);
        }

        @Override
        public JsonAddDiscount[] newArray(int size) {
            return new JsonAddDiscount[size];
        }
    };
}
