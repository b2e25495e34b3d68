package net.landavo.commonnetwork.models.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A product's picture in normal and high resolution.
 */
public class Image implements Parcelable {
    @SerializedName("image")
    private String image;
    @SerializedName("hi_image")
    private String hiImage;

    public Image() {
    }

    protected Image(Parcel in) {
        image = in.readString();
        hiImage = in.readString();
    }

    public String getImage() {
        return image;
    }

    public String getHiImage() {
        return hiImage;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
        dest.writeString(hiImage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
