/*
 * Tooltip data that Jackson deserializes and that passes between Android components as a
 * Parcelable. It has no base class, so the parcel holds only the has_tooltip integer and the
 * tooltip text.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class JsonAdditionalData implements Parcelable {

    /**
     * Kept as the integer from the JSON, so a missing key reads as 0.
     */
    @JsonProperty(value = "has_tooltip")
    private int hasTooltip;

    @JsonProperty(value = "tooltip_content")
    private String tooltipContent;


    public int getHasTooltip() {
        return hasTooltip;
    }

    public void setHasTooltip(int hasTooltip) {
        this.hasTooltip = hasTooltip;
    }

    public String getTooltipContent() {
        return tooltipContent;
    }

    public void setTooltipContent(String tooltipContent) {
        this.tooltipContent = tooltipContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The Parcel constructor reads the int and then the string, so these two writes must keep
        // this order.
        dest.writeInt(hasTooltip);
        dest.writeString(tooltipContent);
    }

    /**
     * Jackson builds instances through this no-argument constructor.
     */
    public JsonAdditionalData() {

    }

    protected JsonAdditionalData(Parcel in) {
        this.hasTooltip = in.readInt();
        this.tooltipContent = in.readString();
    }

    public static final Creator<JsonAdditionalData> CREATOR = new Creator<JsonAdditionalData>() {
        @Override
        public JsonAdditionalData createFromParcel(Parcel source) {
            return new JsonAdditionalData(source);
        }

        @Override
        public JsonAdditionalData[] newArray(int size) {
            return new JsonAdditionalData[size];
        }
    };
}
