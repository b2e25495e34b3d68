/*
 * Holds a version-check response that Jackson fills from the snake_case JSON keys, and passes it
 * between Android components as a Parcelable. The parcel starts with the error fields of
 * JsonBaseLandavo and then has two three-state booleans, the version name, a flagged version code
 * and the release notes. The Parcel constructor must read these in exactly the order writeToParcel
 * writes them, or every later field is misread.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import net.landavo.rest.json.base.JsonBaseLandavo;

public class JsonVersion extends JsonBaseLandavo implements Parcelable {

    @JsonProperty("is_new_version_released")
    private Boolean isNewVersionReleased;
    @JsonProperty("is_this_critical_update")
    private Boolean isThisCriticalUpdate;
    @JsonProperty("latest_version_name")
    private String latestVersionName;
    @JsonProperty("latest_version_code")
    private Integer latestVersionCode;
    @JsonProperty("whats_new")
    private String whatsNew;

    /**
     * Passes false so isEmpty() reports a real response; Jackson uses this no-argument constructor
     * when it builds the object from JSON.
     */
    public JsonVersion() {
        super(false);
    }

    /**
     * Passing true marks a placeholder instance that callers can detect through isEmpty().
     */
    public JsonVersion(boolean isNull) {
        super(isNull);
    }

    /**
     * Android finds this static CREATOR by reflection when it rebuilds a JsonVersion from a
     * parcel.
     */
    public static final Creator<JsonVersion> CREATOR = new Creator<JsonVersion>() {
        @Override
        public JsonVersion createFromParcel(Parcel in) {
            return new JsonVersion(in);
        }

        @Override
        public JsonVersion[] newArray(int size) {
            return new JsonVersion[size];
        }
    };

    protected JsonVersion(Parcel in) {
        // Base fields are read first because writeToParcel writes them first.
        super.readFromParcell(in);
        byte isNewVersionReleasedVal  = in.readByte();
        // Three-state byte: 2 restores null, 0 gives false and any other value gives true, so a
        // written 1 comes back as true.
        isNewVersionReleased = isNewVersionReleasedVal == 2 ? null : isNewVersionReleasedVal != 0;
        byte isThisCriticalUpdateVal  = in.readByte();
        isThisCriticalUpdate = isThisCriticalUpdateVal == 2 ? null : isThisCriticalUpdateVal != 0;
        latestVersionName = in.readString();

        // The presence byte tells whether an int follows; if the flag is 0, nothing more is read
        // for this field.
        if (in.readByte() == 0) {
            latestVersionCode = null;
        } else {
            latestVersionCode = in.readInt();
        }
        whatsNew = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        // Mirrors the constructor: 2 stands for a null Boolean, which a plain 0/1 byte could not
        // encode.
        if (isNewVersionReleased == null) {
            dest.writeByte((byte) (2));
        } else {
            dest.writeByte((byte) (isNewVersionReleased ? 1 : 0));
        }
        if (isThisCriticalUpdate == null) {
            dest.writeByte((byte) (2));
        } else {
            dest.writeByte((byte) (isThisCriticalUpdate ? 1 : 0));
        }
        dest.writeString(latestVersionName);

        // A null code writes only the flag 0, while a code such as 7 writes 1 and then 7.
        if (latestVersionCode == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(latestVersionCode);
        }

        dest.writeString(whatsNew);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Boolean getIsNewVersionReleased() {
        return isNewVersionReleased;
    }

    public void setIsNewVersionReleased(Boolean isNewVersionReleased) {
        this.isNewVersionReleased = isNewVersionReleased;
    }

    public Boolean getIsThisCriticalUpdate() {
        return isThisCriticalUpdate;
    }

    public void setIsThisCriticalUpdate(Boolean isThisCriticalUpdate) {
        this.isThisCriticalUpdate = isThisCriticalUpdate;
    }

    public void setLatestVersionName(String latestVersionName) {
        this.latestVersionName = latestVersionName;
    }

    public void setLatestVersionCode(Integer latestVersionCode) {
        this.latestVersionCode = latestVersionCode;
    }

    public void setWhatsNew(String whatsNew) {
        this.whatsNew = whatsNew;
    }

    /**
     * Reads the same field as getIsNewVersionReleased and is also null when the JSON lacked the
     * key.
     */
    public Boolean isNewVersionReleased() {
        return isNewVersionReleased;
    }

    public Boolean isThisCriticalUpdate() {
        return isThisCriticalUpdate;
    }

    public String getLatestVersionName() {
        return latestVersionName;
    }

    public Integer getLatestVersionCode() {
        return latestVersionCode;
    }

    public String getWhatsNew() {
        return whatsNew;
    }
}
