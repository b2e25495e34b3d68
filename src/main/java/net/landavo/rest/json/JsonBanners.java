/*
 * Banner response with top and middle banner lists of JsonCategory items, deserialized by Jackson
 * and made Parcelable for Android. Each list is parcelled after the base fields behind its own
 * presence byte, so either list can be null independently of the other.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.rest.json.error.JsonLandavoError;

public class JsonBanners extends JsonBaseLandavo implements Parcelable{
    /**
     * No-argument constructor for Jackson, which starts with success false.
     */
    public JsonBanners() {
        super(false);
    }

    /**
     * Carries only an error, leaving both banner lists null.
     */
    public JsonBanners(JsonLandavoError error) {
        super(error);
    }

    @JsonProperty(value = "top_banner")
    private List<JsonCategory> topBanner;

    @JsonProperty(value = "middle_banner")
    private List<JsonCategory> middleBanner;

    /**
     * Reads the base fields, then a presence byte for each list in turn: 0x01 fills a new
     * ArrayList and any other value leaves that list null.
     */
    private JsonBanners(Parcel in) {
        super.readFromParcell(in);

        if (in.readByte() == 0x01) {
            topBanner = new ArrayList<>();
            in.readList(topBanner, JsonCategory.class.getClassLoader());
        } else {
            topBanner = null;
        }
        if (in.readByte() == 0x01) {
            middleBanner = new ArrayList<>();
            in.readList(middleBanner, JsonCategory.class.getClassLoader());
        } else {
            middleBanner = null;
        }
    }

    public List<JsonCategory> getTopBanner() {
        return topBanner;
    }

    public void setTopBanner(List<JsonCategory> topBanner) {
        this.topBanner = topBanner;
    }

    public List<JsonCategory> getMiddleBanner() {
        return middleBanner;
    }

    public void setMiddleBanner(List<JsonCategory> middleBanner) {
        this.middleBanner = middleBanner;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);

        // The two flags are independent. For example, a null top list and a two-item middle list
        // write 0, then 1 followed by the two-element list, and read back the same way.
        if (topBanner == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(topBanner);
        }

        if (middleBanner == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(middleBanner);
        }
    }

    public static final Creator<JsonBanners> CREATOR = new Creator<JsonBanners>() {
        @Override
        public JsonBanners createFromParcel(Parcel source) {
            return new JsonBanners(source);
        }

        @Override
        public JsonBanners[] newArray(int size) {
            return new JsonBanners[size];
        }
    };
}
