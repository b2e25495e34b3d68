package net.landavo.commonnetwork.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import net.landavo.utils.bases.chooser.ChooserItem;

/**
 * A helpdesk topic that a new ticket is filed under.
 */
public class Topic extends ChooserItem {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;

    public Topic() {
    }

    protected Topic(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

    public static final Parcelable.Creator<Topic> CREATOR = new Parcelable.Creator<Topic>() {
        @Override
        public Topic createFromParcel(Parcel in) {
            return new Topic(in);
        }

        @Override
        public Topic[] newArray(int size) {
            return new Topic[size];
        }
    };
}
