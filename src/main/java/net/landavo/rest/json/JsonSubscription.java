/*
 * Holds one subscription entry with a name, a display text and a subscribed flag, readable from
 * JSON by Jackson and passable between Android components as a Parcelable. The two strings and
 * then the flag are written and read in the same order.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class JsonSubscription implements Parcelable {
    @JsonProperty("name")
    private String name;
    @JsonProperty("display")
    private String display;
    @JsonProperty("subscribed")
    private boolean subscribed;

    /**
     * Empty constructor used by Jackson, which sets the annotated fields afterwards.
     */
    public JsonSubscription() {}

    public JsonSubscription(String name, String display, boolean subscribed) {
        this.name = name;
        this.display = display;
        this.subscribed = subscribed;
    }

    protected JsonSubscription(Parcel in) {
        name = in.readString();
        display = in.readString();
        // Any nonzero byte reads as true. writeToParcel only ever writes 1 for true and 0 for
        // false.
        subscribed = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(display);
        dest.writeByte((byte) (subscribed ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<JsonSubscription> CREATOR = new Creator<JsonSubscription>() {
        @Override
        public JsonSubscription createFromParcel(Parcel in) {
            return new JsonSubscription(in);
        }

        @Override
        public JsonSubscription[] newArray(int size) {
            return new JsonSubscription[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

}
