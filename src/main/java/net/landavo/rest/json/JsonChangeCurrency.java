/*
 * Wraps the currency string returned by a currency change, on top of the JsonBaseLandavo response
 * state, and makes it Parcelable. The parcel form is the base state followed by the single
 * currency string, read back in the same order by the Parcel constructor.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.rest.json.error.JsonLandavoError;

public class JsonChangeCurrency extends JsonBaseLandavo implements Parcelable {

    @JsonProperty("currency")
    private String currency;

    public JsonChangeCurrency() {
        super(false);
    }

    public JsonChangeCurrency(JsonLandavoError error) {
        super(error);
    }

    public JsonChangeCurrency(boolean callRefreshToken) {
        super(callRefreshToken);
    }

    protected JsonChangeCurrency(Parcel in) {
        // Base state must be read before currency because writeToParcel writes it first; reversing
        // the two would hand base data to the currency field.
        super.readFromParcell(in);
        this.currency = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        dest.writeString(this.currency);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<JsonChangeCurrency> CREATOR = new Parcelable.Creator<JsonChangeCurrency>() {
        @Override
        public JsonChangeCurrency createFromParcel(Parcel source) {
            return new JsonChangeCurrency(source);
        }

        @Override
        public JsonChangeCurrency[] newArray(int size) {
            return new JsonChangeCurrency[size];
        }
    };

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
