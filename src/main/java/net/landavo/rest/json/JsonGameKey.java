/*
 * Carries a game key as a type string and a content string, on top of JsonBaseLandavo's shared
 * state. Its constructors forward to the base class: the no-argument one passes false, and the
 * others pass a JsonLandavoError or an explicit boolean. The Parcel constructor restores the base
 * state before the two strings.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.rest.json.error.JsonLandavoError;

public class JsonGameKey extends JsonBaseLandavo implements Parcelable {
    @JsonProperty("type")
    private String type;
    @JsonProperty("content")
    private String content;

    /**
     * Used by Jackson and for plain construction; it passes false to the base constructor, so a
     * new instance starts from that value until its fields are filled.
     */
    public JsonGameKey() {
        super(false);
    }

    /**
     * Builds an instance that carries an error object instead of key data; type and content stay
     * null.
     */
    public JsonGameKey(JsonLandavoError error) {
        super(error);
    }

    public JsonGameKey(boolean success) {
        super(success);
    }

    protected JsonGameKey(Parcel in) {
        super.readFromParcell(in);
        this.type = in.readString();
        this.content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        dest.writeString(this.type);
        dest.writeString(this.content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<JsonGameKey> CREATOR = new Creator<JsonGameKey>() {
        @Override
        public JsonGameKey createFromParcel(Parcel source) {
            return new JsonGameKey(source);
        }

        @Override
        public JsonGameKey[] newArray(int size) {
            return new JsonGameKey[size];
        }
    };

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
