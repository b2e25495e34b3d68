/*
 * Carries the single braintree_token value returned by the API and lets it travel inside an
 * Android Parcel.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import net.landavo.rest.json.base.JsonBaseLandavo;

public class JsonBraintreeToken extends JsonBaseLandavo implements android.os.Parcelable {
    @JsonProperty("braintree_token")
    private String braintreeToken;

    /**
     * Jackson's default path creates the object through this constructor before setting the
     * annotated field.
     */
    public JsonBraintreeToken() {
        super(false);
    }

    public String getBraintreeToken() {
        return braintreeToken;
    }

    public void setBraintreeToken(String braintreeToken) {
        this.braintreeToken = braintreeToken;
    }

    /**
     * Restores only the token string, which is the one value writeToParcel puts into the Parcel,
     * so the two must stay in step.
     */
    protected JsonBraintreeToken(Parcel in) {
        braintreeToken = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(braintreeToken);
    }

    /**
     * Android finds this field by name when unparceling; createFromParcel delegates to the Parcel
     * constructor above.
     */
    public static final Parcelable.Creator<JsonBraintreeToken> CREATOR = new Parcelable.Creator<JsonBraintreeToken>() {
        @Override
        public JsonBraintreeToken createFromParcel(Parcel in) {
            return new JsonBraintreeToken(in);
        }

        @Override
        public JsonBraintreeToken[] newArray(int size) {
            return new JsonBraintreeToken[size];
        }
    };

}
