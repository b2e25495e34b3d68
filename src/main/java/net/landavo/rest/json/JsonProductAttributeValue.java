/*
 * Holds one display string read from JSON for an attribute value, and carries it through a Parcel
 * as a single string.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The value of a product attribute, as the text shown beside the attribute's title.
 */
public class JsonProductAttributeValue implements Parcelable {

    @JsonProperty("display")
    private String display;

    public JsonProductAttributeValue() {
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
        // The parcel holds only this string, which the constructor reads back; a null value stays
        // null.
        dest.writeString(this.display);
    }

    protected JsonProductAttributeValue(Parcel in) {
        this.display = in.readString();
    }

    /**
     * Android uses this field to rebuild attribute values, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<JsonProductAttributeValue> CREATOR = new Parcelable.Creator<JsonProductAttributeValue>() {
        @Override
        public JsonProductAttributeValue createFromParcel(Parcel source) {
            return new JsonProductAttributeValue(source);
        }

        @Override
        public JsonProductAttributeValue[] newArray(int size) {
            return new JsonProductAttributeValue[size];
        }
    };
}
