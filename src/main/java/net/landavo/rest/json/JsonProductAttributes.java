/*
 * Pairs an attribute "title" with a JsonProductAttributeValue "value", as Jackson maps them, and
 * makes the pair Parcelable. The title is written first and the value second, and the Parcel
 * constructor reads them in that order.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class JsonProductAttributes implements Parcelable {
    @JsonProperty("title")
    private String title;
    @JsonProperty("value")
    private JsonProductAttributeValue value;


    public JsonProductAttributes() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public JsonProductAttributeValue getValue() {
        return value;
    }

    public void setValue(JsonProductAttributeValue value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        // writeValue tags the entry with its type, so a null value is stored as null and no
        // separate presence byte is needed.
        dest.writeValue(this.value);
    }

    protected JsonProductAttributes(Parcel in) {
        this.title = in.readString();
        // readValue returns Object, so the result is cast back. The class loader passed in lets
        // the parcel resolve JsonProductAttributeValue when unparceling.
        this.value = (JsonProductAttributeValue) in.readValue(JsonProductAttributeValue.class.getClassLoader());
    }

    public static final Parcelable.Creator<JsonProductAttributes> CREATOR = new Parcelable.Creator<JsonProductAttributes>() {
        @Override
        public JsonProductAttributes createFromParcel(Parcel source) {
            return new JsonProductAttributes(source);
        }

        @Override
        public JsonProductAttributes[] newArray(int size) {
            return new JsonProductAttributes[size];
        }
    };
}
