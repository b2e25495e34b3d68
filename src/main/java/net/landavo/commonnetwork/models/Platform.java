/*
 * Describes a platform with a numeric id, a name and two image URLs, filled from JSON by Gson. It
 * passes between Android components as a Parcelable whose constructor reads fields in the same
 * order writeToParcel writes them.
 */
package net.landavo.commonnetwork.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Platform implements Parcelable {

    /**
     * A primitive int, so a missing "platform_id" reads as 0, and the Parcel path can use plain
     * writeInt/readInt.
     */
    @SerializedName("platform_id")
    private int platformId;
    @SerializedName("name")
    private String name;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("mobile_image_url")
    private String mobileImageUrl;

    public Platform() {
    }

    /**
     * Sets only id and name. Both image URLs stay null.
     */
    public Platform(int platformId, String name) {
        this.platformId = platformId;
        this.name = name;
    }

    protected Platform(Parcel in) {
        // The sequence must match writeToParcel: id, name, image URL, mobile image URL.
        platformId = in.readInt();
        name = in.readString();
        imageUrl = in.readString();
        mobileImageUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMobileImageUrl() {
        return mobileImageUrl;
    }

    public String getName() {
        return name;
    }

    public int getPlatformId() {
        return platformId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a platform built by the two-argument constructor still
        // parcels without its image URLs.
        dest.writeInt(platformId);
        dest.writeString(name);
        dest.writeString(imageUrl);
        dest.writeString(mobileImageUrl);
    }

    public static final Parcelable.Creator<Platform> CREATOR = new Parcelable.Creator<Platform>() {
        @Override
        public Platform createFromParcel(Parcel in) {
            return new Platform(in);
        }

        @Override
        public Platform[] newArray(int size) {
            return new Platform[size];
        }
    };
}
