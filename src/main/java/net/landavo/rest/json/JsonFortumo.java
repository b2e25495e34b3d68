/*
 * Wraps a single info string taken from the JSON key info and makes it Parcelable; writeToParcel
 * and the Parcel constructor move just that one string.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class JsonFortumo implements Parcelable {
    /**
     * Read-only after construction: set by Jackson or the Parcel constructor, and may be null.
     */
    @JsonProperty("info")
    private String info;

    public String getInfo() {
        return info;
    }

    public JsonFortumo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.info);
    }

    protected JsonFortumo(Parcel in) {
        this.info = in.readString();
    }

    public static final Creator<JsonFortumo> CREATOR = new Creator<JsonFortumo>() {
        @Override
        public JsonFortumo createFromParcel(Parcel source) {
            return new JsonFortumo(source);
        }

        @Override
        public JsonFortumo[] newArray(int size) {
            return new JsonFortumo[size];
        }
    };
}
