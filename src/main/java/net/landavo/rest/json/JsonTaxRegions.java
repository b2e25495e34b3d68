/*
 * Describes one tax region through three strings, a URL, a code and a display text, read from JSON
 * and passed between Android components as a Parcelable. The Parcel constructor reads the strings
 * in the order writeToParcel writes them: URL, code, display. Because all three are strings,
 * swapping any two would mix up the values without any error.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class JsonTaxRegions implements Parcelable {
    @JsonProperty("region_url")
    private String regionUrl;
    @JsonProperty("region_code")
    private String regionCode;
    @JsonProperty("region_display")
    private String regionDisplay;

    public JsonTaxRegions() {
    }

    public String getRegionUrl() {
        return regionUrl;
    }

    public void setRegionUrl(String regionUrl) {
        this.regionUrl = regionUrl;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getRegionDisplay() {
        return regionDisplay;
    }

    public void setRegionDisplay(String regionDisplay) {
        this.regionDisplay = regionDisplay;
    }

    /**
     * Each string may be null, since Parcel's writeString and readString carry null through.
     */
    protected JsonTaxRegions(Parcel in) {
        regionUrl = in.readString();
        regionCode = in.readString();
        regionDisplay = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(regionUrl);
        dest.writeString(regionCode);
        dest.writeString(regionDisplay);
    }

    /**
     * Returns 0 because the flat form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<JsonTaxRegions> CREATOR = new Creator<JsonTaxRegions>() {
        @Override
        public JsonTaxRegions createFromParcel(Parcel in) {
            return new JsonTaxRegions(in);
        }

        @Override
        public JsonTaxRegions[] newArray(int size) {
            return new JsonTaxRegions[size];
        }
    };
}
