/*
 * Carries the "paypal_client_id" string from a JSON response and lets it pass between Android
 * components as a Parcelable. That single field is the whole parcel payload: writeToParcel writes
 * it, and the Parcel constructor, reached through CREATOR, reads it back. A null id round-trips as
 * null.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class JsonPaypal implements Parcelable {
    @JsonProperty("paypal_client_id")
    private String paypalClientId;

    public JsonPaypal() {
    }

    public String getPaypalClientId() {
        return paypalClientId;
    }

    public void setPaypalClientId(String paypalClientId) {
        this.paypalClientId = paypalClientId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.paypalClientId);
    }

    protected JsonPaypal(Parcel in) {
        this.paypalClientId = in.readString();
    }

    public static final Parcelable.Creator<JsonPaypal> CREATOR = new Parcelable.Creator<JsonPaypal>() {
        @Override
        public JsonPaypal createFromParcel(Parcel source) {
            return new JsonPaypal(source);
        }

        @Override
        public JsonPaypal[] newArray(int size) {
            return new JsonPaypal[size];
        }
    };
}
