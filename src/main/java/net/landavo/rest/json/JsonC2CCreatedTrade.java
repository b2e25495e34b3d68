/*
 * Wraps the secret_code string the API returns once a C2C trade is created. Jackson maps the JSON
 * key, and a Parcel round trip lets the object pass between Android components.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.rest.json.error.JsonLandavoError;

public class JsonC2CCreatedTrade extends JsonBaseLandavo implements android.os.Parcelable {

    @JsonProperty("secret_code")
    private String secretCode;

    public JsonC2CCreatedTrade() {
        super(false);
    }


    public JsonC2CCreatedTrade(JsonLandavoError jsonLandavoError) {
        super(jsonLandavoError);
    }

    public JsonC2CCreatedTrade(boolean supplyWithDummyData) {
        super(supplyWithDummyData);
    }


    public String getSecretCode() {
        return secretCode;
    }

    public void setSecretCode(String secretCode) {
        this.secretCode = secretCode;
    }

    /**
     * Android requires this public static field, found by name, to recreate the object; it simply
     * calls the Parcel constructor.
     */
    public static final Creator<JsonC2CCreatedTrade> CREATOR = new Creator<JsonC2CCreatedTrade>() {
        @Override
        public JsonC2CCreatedTrade createFromParcel(Parcel in) {
            return new JsonC2CCreatedTrade(in);
        }

        @Override
        public JsonC2CCreatedTrade[] newArray(int size) {
            return new JsonC2CCreatedTrade[size];
        }
    };

    /**
     * Reads the base class state before the code, mirroring writeToParcel, which writes base state
     * first and then the string.
     */
    protected JsonC2CCreatedTrade(Parcel in) {
        super.readFromParcell(in);

        secretCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        dest.writeString(secretCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
