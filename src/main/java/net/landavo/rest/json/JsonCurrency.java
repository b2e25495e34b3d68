/*
 * Holds one currency entry as Jackson reads it from JSON, and carries it between Android
 * components as a Parcelable, writing and reading name and then display in the same order.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A currency that the shop offers: its code (name, e.g. "EUR") and the text shown for it.
 */
public class JsonCurrency implements Parcelable {

    @JsonProperty("name")
    private String name;

    @JsonProperty("display")
    private String display;

    public JsonCurrency() {
    }

    public String getName() {
        return name;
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
        // name goes first and display second; the Parcel constructor reads them in that order, and
        // a null string comes back as null.
        dest.writeString(this.name);
        dest.writeString(this.display);
    }

    protected JsonCurrency(Parcel in) {
        this.name = in.readString();
        this.display = in.readString();
    }

    /**
     * Parcelable requires this field; Android calls it to build single instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<JsonCurrency> CREATOR = new Parcelable.Creator<JsonCurrency>() {
        @Override
        public JsonCurrency createFromParcel(Parcel source) {
            return new JsonCurrency(source);
        }

        @Override
        public JsonCurrency[] newArray(int size) {
            return new JsonCurrency[size];
        }
    };
}
