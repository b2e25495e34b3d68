/*
 * Holds a seller's rating details (percent, number of sells, photo URL and display text) as
 * strings, exactly as the JSON delivers them. It flattens them into a Parcel as four consecutive
 * strings.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class JsonSellerRating implements Parcelable {
    public static final Parcelable.Creator<JsonSellerRating> CREATOR = new Parcelable.Creator<JsonSellerRating>() {
        @Override
        public JsonSellerRating createFromParcel(Parcel source) {
            return new JsonSellerRating(source);
        }

        @Override
        public JsonSellerRating[] newArray(int size) {
            return new JsonSellerRating[size];
        }
    };
    /**
     * Percent and sells are kept as text, so any numeric parsing or formatting is left to the
     * caller.
     */
    @JsonProperty("percent")
    private String percent;
    @JsonProperty("sells")
    private String sells;
    @JsonProperty("photo_url")
    private String photoUrl;
    @JsonProperty("display")
    private String display;

    public JsonSellerRating() {
    }

    /**
     * Reads the four strings in the order writeToParcel writes them; writeString and readString
     * preserve null, so absent fields stay null.
     */
    protected JsonSellerRating(Parcel in) {
        this.percent = in.readString();
        this.sells = in.readString();
        this.photoUrl = in.readString();
        this.display = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This class does not extend JsonBaseLandavo, so nothing precedes the four strings.
        dest.writeString(this.percent);
        dest.writeString(this.sells);
        dest.writeString(this.photoUrl);
        dest.writeString(this.display);
    }

    public String getPercent() {
        return this.percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getSells() {
        return this.sells;
    }

    public void setSells(String sells) {
        this.sells = sells;
    }

    public String getPhotoUrl() {
        return this.photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }
}
