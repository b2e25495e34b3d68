/*
 * One sub-tab entry, a numeric type id with display text, parceled as an int followed by a string.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class JsonMenuTabContent implements Parcelable {

    @JsonProperty("type_id")
    private int typeId;

    @JsonProperty("display")
    private String display;

    /**
     * Empty constructor that Jackson uses before filling the fields.
     */
    public JsonMenuTabContent() {

    }

    /**
     * Reads the int before the string to match writeToParcel; reversing either side would misread
     * both values.
     */
    protected JsonMenuTabContent(Parcel in) {
        typeId = in.readInt();
        display = in.readString();
    }

    public static final Creator<JsonMenuTabContent> CREATOR = new Creator<JsonMenuTabContent>() {
        @Override
        public JsonMenuTabContent createFromParcel(Parcel in) {
            return new JsonMenuTabContent(in);
        }

        @Override
        public JsonMenuTabContent[] newArray(int size) {
            return new JsonMenuTabContent[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(typeId);
        dest.writeString(display);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
