/*
 * Describes an attachment by its name and MIME type, built directly through the public constructor
 * or by Gson from the "name" and "mime_type" keys, and carried across Android components as a
 * Parcelable.
 */
package net.landavo.commonnetwork.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AttachmentModel implements Parcelable {

    @SerializedName("name")
    private String name;

    @SerializedName("mime_type")
    private String mimeType;

    /**
     * Must read name and then mimeType, the order writeToParcel writes them; CREATOR calls this to
     * restore an instance.
     */
    protected AttachmentModel(Parcel in) {
        name = in.readString();
        mimeType = in.readString();
    }

    public AttachmentModel(String name, String mimeType) {
        this.name = name;
        this.mimeType = mimeType;
    }

    public static final Creator<AttachmentModel> CREATOR = new Creator<AttachmentModel>() {
        @Override
        public AttachmentModel createFromParcel(Parcel in) {
            return new AttachmentModel(in);
        }

        @Override
        public AttachmentModel[] newArray(int size) {
            return new AttachmentModel[size];
        }
    };

    public String getMimeType() {
        return mimeType;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(mimeType);
    }
}
