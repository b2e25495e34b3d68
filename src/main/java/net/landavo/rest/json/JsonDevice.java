/*
 * Carries two strings describing the device, its system and its screen, serialized to JSON under
 * those keys and passed between Android components as a Parcelable. Callers build it by supplying
 * both values. The Parcel constructor restores them in the order writeToParcel writes them:
 * system, then screen.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class JsonDevice implements Parcelable {

    @JsonProperty("system")
    private String system;
    @JsonProperty("screen")
    private String screen;

    /**
     * Either argument may be null; writeString and readString carry a null string through a Parcel
     * unchanged.
     */
    public JsonDevice(String system, String screen) {
        this.system = system;
        this.screen = screen;
    }

    protected JsonDevice(Parcel in) {
        this.system = in.readString();
        this.screen = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.system);
        dest.writeString(this.screen);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<JsonDevice> CREATOR = new Creator<JsonDevice>() {
        @Override
        public JsonDevice createFromParcel(Parcel source) {
            return new JsonDevice(source);
        }

        @Override
        public JsonDevice[] newArray(int size) {
            return new JsonDevice[size];
        }
    };

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }
}
