/*
 * Holds one name and value pair read from JSON and parcels it. The class has no getters, so the
 * values are set and read only through Jackson's field annotations and the Parcel round trip.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One field of an in-game item's form: its name and the value filled in.
 */
public class JsonInGameFields implements Parcelable {

    @JsonProperty("name")
    private String name;

    @JsonProperty("value")
    private String value;

    public JsonInGameFields() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // name is written before value, and the Parcel constructor reads them in the same order.
        dest.writeString(this.name);
        dest.writeString(this.value);
    }

    protected JsonInGameFields(Parcel in) {
        this.name = in.readString();
        this.value = in.readString();
    }

    /**
     * Android uses this field to rebuild the pair, or an array of pairs, from a Parcel.
     */
    public static final Parcelable.Creator<JsonInGameFields> CREATOR = new Parcelable.Creator<JsonInGameFields>() {
        @Override
        public JsonInGameFields createFromParcel(Parcel source) {
            return new JsonInGameFields(source);
        }

        @Override
        public JsonInGameFields[] newArray(int size) {
            return new JsonInGameFields[size];
        }
    };
}
