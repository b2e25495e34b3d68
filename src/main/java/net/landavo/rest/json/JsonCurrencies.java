/*
 * Describes one currency as received from JSON: an exchange rate, a symbol, a count of decimal
 * places and a display string. It is Parcelable so it can pass between Android components.
 * writeToParcel and the Parcel constructor share one fixed field order: rate, symbol, places,
 * display.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class JsonCurrencies implements Parcelable {
    @JsonProperty("rate")
    private Float rate;
    @JsonProperty("symbol")
    private String symbol;
    @JsonProperty("places")
    private int places;

    /**
     * Has a getter but no setter; it is filled only by Jackson or by the Parcel constructor.
     */
    @JsonProperty("display")
    private String display;

    public JsonCurrencies() {
    }

    public Float getRate() {
        return rate;
    }

    public int getPlaces() {
        return places;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getDisplay() {
        return display;
    }

    public void setRate(Float rate) {
        this.rate = rate;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setPlaces(int places) {
        this.places = places;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.rate);
        dest.writeString(this.symbol);
        dest.writeInt(this.places);
        dest.writeString(this.display);
    }

    protected JsonCurrencies(Parcel in) {
        this.rate = (Float) in.readValue(Float.class.getClassLoader());
        this.symbol = in.readString();
        this.places = in.readInt();
        this.display = in.readString();
    }

    public static final Creator<JsonCurrencies> CREATOR = new Creator<JsonCurrencies>() {
        @Override
        public JsonCurrencies createFromParcel(Parcel source) {
            return new JsonCurrencies(source);
        }

        @Override
        public JsonCurrencies[] newArray(int size) {
            return new JsonCurrencies[size];
        }
    };
}
