/*
 * Carries a gift card design's id, image URL and primary colour, filled from JSON by Gson and
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order, because a Parcel is read back strictly in sequence.
 */
package net.landavo.commonnetwork.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GiftcardDesign implements Parcelable {

    @SerializedName("id")
    private Integer id;
    @SerializedName("image")
    private String imageUrl;
    @SerializedName("primary_color")
    private String primaryColor;

    public GiftcardDesign() {
    }

    protected GiftcardDesign(Parcel in) {
        // readValue returns null when a null Integer was written, so a missing id survives the
        // round trip.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        imageUrl = in.readString();
        primaryColor = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Integer getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPrimaryColor() {
        return primaryColor;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the Parcel constructor: id first, then image URL, then colour.
        dest.writeValue(id);
        dest.writeString(imageUrl);
        dest.writeString(primaryColor);
    }

    /**
     * Android looks up this static field to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<GiftcardDesign> CREATOR = new Parcelable.Creator<GiftcardDesign>() {
        @Override
        public GiftcardDesign createFromParcel(Parcel in) {
            return new GiftcardDesign(in);
        }

        @Override
        public GiftcardDesign[] newArray(int size) {
            return new GiftcardDesign[size];
        }
    };
}
