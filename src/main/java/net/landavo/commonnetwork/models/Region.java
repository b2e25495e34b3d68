/*
 * Describes a region with an id, a name and two image URLs, filled by Gson, passed as a Parcelable
 * and sortable by id. The Parcel constructor reads fields in the order writeToParcel writes them.
 */
package net.landavo.commonnetwork.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Region implements Parcelable, Comparable<Region> {

    @SerializedName("region_id")
    private Integer regionId;
    @SerializedName("name")
    private String name;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("mobile_image_url")
    private String mobileImageUrl;

    public Region() {
    }

    public Region(int regionId, String name) {
        this.regionId = regionId;
        this.name = name;
    }

    protected Region(Parcel in) {
        // readInt always yields a number, so a region rebuilt from a Parcel never has a null id.
        regionId = in.readInt();
        name = in.readString();
        imageUrl = in.readString();
        mobileImageUrl = in.readString();
    }

    /**
     * Orders by region id ascending, so 3 sorts before 7. Integer.compareTo unboxes both ids, so
     * neither this id nor o's may be null.
     */
    @Override
    public int compareTo(Region o) {
        return regionId.compareTo(o.regionId);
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

    /**
     * Unboxes regionId to int, so the id must be set before this is called.
     */
    public int getRegionId() {
        return regionId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeInt takes a primitive, so regionId must be non-null here. Name and URLs may be
        // null.
        dest.writeInt(regionId);
        dest.writeString(name);
        dest.writeString(imageUrl);
        dest.writeString(mobileImageUrl);
    }

    public static final Parcelable.Creator<Region> CREATOR = new Parcelable.Creator<Region>() {
        @Override
        public Region createFromParcel(Parcel in) {
            return new Region(in);
        }

        @Override
        public Region[] newArray(int size) {
            return new Region[size];
        }
    };
}
