/*
 * Holds one photo URL read from JSON and carries it through a Parcel as a single string.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A property of a game (a platform or a feature), shown as the image at its photo URL.
 */
public class JsonProperties implements Parcelable {

    @JsonProperty("photo_url")
    private String photoUrl;

    public JsonProperties() {
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel holds only this string; a null URL comes back as null.
        dest.writeString(this.photoUrl);
    }

    protected JsonProperties(Parcel in) {
        this.photoUrl = in.readString();
    }

    /**
     * Android uses this field to build these objects, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<JsonProperties> CREATOR = new Parcelable.Creator<JsonProperties>() {
        @Override
        public JsonProperties createFromParcel(Parcel source) {
            return new JsonProperties(source);
        }

        @Override
        public JsonProperties[] newArray(int size) {
            return new JsonProperties[size];
        }
    };
}
