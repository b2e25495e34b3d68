/*
 * Models a euro balance: maximum and current values as doubles, plus display strings for the
 * currency, the maximum and the minimum, mapped from snake_case JSON keys. JsonDiscount nests it
 * and parcels it through writeValue, which rebuilds it via this class's CREATOR. writeToParcel and
 * the Parcel constructor interleave doubles and strings in one fixed order: maxValue, currency,
 * currentValue, maxDisplay, minDisplay. Any change to one side must be mirrored in the other.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class JsonEurBalance implements Parcelable {
    @JsonProperty("max_value")
    private double maxValue;
    @JsonProperty("currency_display")
    private String currency;
    @JsonProperty("current_value")
    private double currentValue;

    /**
     * The minimum exists only as a display string; this class has no numeric minimum field.
     */
    @JsonProperty("max_display")
    private String maxDisplay;
    @JsonProperty("min_display")
    private String minDisplay;

    public JsonEurBalance() {
    }

    protected JsonEurBalance(Parcel in) {
        this.maxValue = in.readDouble();
        this.currency = in.readString();
        this.currentValue = in.readDouble();
        this.maxDisplay = in.readString();
        this.minDisplay = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.maxValue);
        dest.writeString(this.currency);
        dest.writeDouble(this.currentValue);
        dest.writeString(this.maxDisplay);
        dest.writeString(this.minDisplay);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<JsonEurBalance> CREATOR = new Creator<JsonEurBalance>() {
        @Override
        public JsonEurBalance createFromParcel(Parcel source) {
            return new JsonEurBalance(source);
        }

        @Override
        public JsonEurBalance[] newArray(int size) {
            return new JsonEurBalance[size];
        }
    };

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrentValue(double currentValue) {
        this.currentValue = currentValue;
    }

    public String getMaxDisplay() {
        return maxDisplay;
    }

    public void setMaxDisplay(String maxDisplay) {
        this.maxDisplay = maxDisplay;
    }

    public String getMinDisplay() {
        return minDisplay;
    }

    public void setMinDisplay(String minDisplay) {
        this.minDisplay = minDisplay;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public String getCurrency() {
        return currency;
    }

    public double getCurrentValue() {
        return currentValue;
    }
}
