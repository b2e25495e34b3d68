/*
 * Holds a product's attributes as read by Gson: a metacritic string, platform and region as
 * Integer ids, and activation details. The strings go through writeString and the Integers through
 * writeValue so that a null platform or region survives a Parcel round trip; the Parcel
 * constructor reads the four fields back in the order writeToParcel writes them.
 */
package net.landavo.commonnetwork.models.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Attributes implements Parcelable {
    @SerializedName("metacritic")
    private String metacritic;
    @SerializedName("platform")
    private Integer platform;
    @SerializedName("region")
    private Integer region;
    @SerializedName("activationDetails")
    private String activationDetails;

    /**
     * Empty constructor leaves all four fields null until Gson or unparceling fills them.
     */
    public Attributes() {
    }

    /**
     * Must mirror writeToParcel's order: metacritic, platform, region, activationDetails.
     */
    protected Attributes(Parcel in) {
        metacritic = in.readString();
        platform = (Integer) in.readValue(Integer.class.getClassLoader());
        region = (Integer) in.readValue(Integer.class.getClassLoader());
        activationDetails = in.readString();
    }

    public String getActivationDetails() {
        return activationDetails;
    }

    public String getMetacritic() {
        return metacritic;
    }

    public Integer getPlatform() {
        return platform;
    }

    public Integer getRegion() {
        return region;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(metacritic);
        dest.writeValue(platform);
        dest.writeValue(region);
        dest.writeString(activationDetails);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field to rebuild Attributes from a Parcel.
     */
    public static final Creator<Attributes> CREATOR = new Creator<Attributes>() {
        @Override
        public Attributes createFromParcel(Parcel in) {
            return new Attributes(in);
        }

        @Override
        public Attributes[] newArray(int size) {
            return new Attributes[size];
        }
    };
}
