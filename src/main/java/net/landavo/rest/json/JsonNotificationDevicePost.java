/*
 * Carries the device details sent when registering for notifications, mapped to JSON keys by
 * Jackson, and lets the object pass between Android components through a Parcel. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, so the two methods
 * must change together.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import net.landavo.rest.json.base.JsonBaseLandavo;

/**
 * The type Json notification device post.
 */
public class JsonNotificationDevicePost extends JsonBaseLandavo implements Parcelable {

    @JsonProperty("token")
    private String token;
    @JsonProperty("token_old")
    private String tokenOld;
    @JsonProperty("language")
    private String language;
    @JsonProperty("platform")
    private String platform;
    @JsonProperty("system")
    private String system;
    @JsonProperty("screen")
    private String screen;
    /**
     * Boxed so that an unknown version can stay null; the Parcel format below keeps that null
     * apart from any real number.
     */
    @JsonProperty("app_version")
    private Integer appVersion;
    @JsonProperty("error")
    private String error;

    /**
     * Instantiates a new Json notification device post.
     */
    public JsonNotificationDevicePost() {
        super();
    }

    /**
     * Instantiates a new Json notification device post.
     */
    public JsonNotificationDevicePost(String token, String tokenOld, String language, String screen, String platform, String system, Integer appVersion) {
        // Callers must pass screen before platform. This is not the field order above or the
        // Parcel order, so swapping the two arguments stores each value in the other field.
        this.token = token;
        this.tokenOld = tokenOld;
        this.language = language;
        this.screen = screen;
        this.platform = platform;
        this.system = system;
        this.appVersion = appVersion;
    }


    /**
     * Rebuilds an instance from a Parcel written by writeToParcel. The six strings come back in
     * the same order, then a marker byte tells whether an app version follows.
     */
    protected JsonNotificationDevicePost(Parcel in) {
        token = in.readString();
        tokenOld = in.readString();
        language = in.readString();
        platform = in.readString();
        system = in.readString();
        screen = in.readString();
        // Marker 0 means the version was null and no int was written; any other value means an int
        // follows, e.g. bytes 1 then 42 give appVersion 42.
        if (in.readByte() == 0) {
            appVersion = null;
        } else {
            appVersion = in.readInt();
        }
    }

    /**
     * Writes the six strings in fixed order, then marker byte 0 for a null appVersion, or 1
     * followed by the int, because writeInt cannot carry null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.token);
        dest.writeString(this.tokenOld);
        dest.writeString(this.language);
        dest.writeString(this.platform);
        dest.writeString(this.system);
        dest.writeString(this.screen);
        if (this.appVersion == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.appVersion);
        }
    }

    /**
     * Zero declares that the Parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to turn a Parcel back into an object or to size
     * an array of them.
     */
    public static final Parcelable.Creator<JsonNotificationDevicePost> CREATOR = new Parcelable.Creator<JsonNotificationDevicePost>() {
        @Override
        public JsonNotificationDevicePost createFromParcel(Parcel source) {
            return new JsonNotificationDevicePost(source);
        }

        @Override
        public JsonNotificationDevicePost[] newArray(int size) {
            return new JsonNotificationDevicePost[size];
        }
    };

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTokenOld() {
        return tokenOld;
    }

    public void setTokenOld(String tokenOld) {
        this.tokenOld = tokenOld;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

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

    public Integer getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(Integer appVersion) {
        this.appVersion = appVersion;
    }
}
