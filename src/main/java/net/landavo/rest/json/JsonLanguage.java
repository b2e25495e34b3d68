/*
 * Holds one language entry, its display text, code and URL, from JSON. It parcels the three
 * strings in a fixed order: display, code, URL.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class JsonLanguage implements Parcelable {

    @JsonProperty("language_display")
    private String languageDisplay;

    @JsonProperty("language_code")
    private String languageCode;

    @JsonProperty("language_url")
    private String languageUrl;

    /**
     * Empty constructor that Jackson uses before setting the annotated fields.
     */
    public JsonLanguage() {

    }

    /**
     * All three values are untagged strings, so swapping any two reads here or in writeToParcel
     * would silently put values in the wrong fields.
     */
    protected JsonLanguage(Parcel in) {
        languageDisplay = in.readString();
        languageCode = in.readString();
        languageUrl = in.readString();
    }

    public static final Creator<JsonLanguage> CREATOR = new Creator<JsonLanguage>() {
        @Override
        public JsonLanguage createFromParcel(Parcel in) {
            return new JsonLanguage(in);
        }

        @Override
        public JsonLanguage[] newArray(int size) {
            return new JsonLanguage[size];
        }
    };

    /**
     * writeString accepts null and readString returns it as null, so a value absent from JSON
     * survives the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(languageDisplay);
        dest.writeString(languageCode);
        dest.writeString(languageUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getLanguageDisplay() {
        return languageDisplay;
    }

    public void setLanguageDisplay(String languageDisplay) {
        this.languageDisplay = languageDisplay;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getLanguageUrl() {
        return languageUrl;
    }

    public void setLanguageUrl(String languageUrl) {
        this.languageUrl = languageUrl;
    }
}
