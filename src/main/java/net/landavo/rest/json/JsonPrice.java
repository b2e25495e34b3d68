/*
 * Holds one display string read from JSON and carries it through a Parcel as a single string.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A price as the server formats it for display, in the session's currency (e.g. "12,99 €").
 */
public class JsonPrice implements Parcelable {

    @JsonProperty("display")
    private String display;

    public JsonPrice() {
    }

    public String getDisplay() {
        return display;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This string is the only value in the parcel; a display key missing from the JSON leaves
        // it null, and the null survives the round trip.
        dest.writeString(this.display);
    }

    protected JsonPrice(Parcel in) {
        this.display = in.readString();
    }

    /**
     * Android uses this field to build prices, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<JsonPrice> CREATOR = new Parcelable.Creator<JsonPrice>() {
        @Override
        public JsonPrice createFromParcel(Parcel source) {
            return new JsonPrice(source);
        }

        @Override
        public JsonPrice[] newArray(int size) {
            return new JsonPrice[size];
        }
    };
}
