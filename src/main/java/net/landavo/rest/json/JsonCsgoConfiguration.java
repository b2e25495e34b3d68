/*
 * Holds a configuration payload that Jackson maps from snake_case JSON keys into one skin flag and
 * four float fee values, two for commission and two for payment fees. The values are read through
 * getters only. As a Parcelable, writeToParcel emits the boolean as one byte followed by the four
 * floats. The Parcel constructor, reached through CREATOR, reads them back in that same order, so
 * the two lists must always change together.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import net.landavo.rest.json.base.JsonBaseLandavo;

public class JsonCsgoConfiguration extends JsonBaseLandavo implements Parcelable {

    /**
     * Jackson fills these fields directly from the named keys; there are no setters, so after
     * deserialization they change only through the Parcel constructor.
     */
    @JsonProperty("skins_is_enabled")
    private boolean skinIsEnabled;
    @JsonProperty("commision_percent")
    private float commisionPercent;
    @JsonProperty("commision_fixed")
    private float commisionFixed;
    @JsonProperty("payment_fee_percent")
    private float paymentFeePercent;
    @JsonProperty("payment_fee_fixed")
    private float paymentFeeFixed;

    public boolean isSkinEnabled() {
        return skinIsEnabled;
    }

    public float getCommisionPercent() {
        return commisionPercent;
    }

    public float getCommisionFixed() {
        return commisionFixed;
    }

    public float getPaymentFeePercent() {
        return paymentFeePercent;
    }

    public float getPaymentFeeFixed() {
        return paymentFeeFixed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as a byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.skinIsEnabled ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.commisionPercent);
        dest.writeFloat(this.commisionFixed);
        dest.writeFloat(this.paymentFeePercent);
        dest.writeFloat(this.paymentFeeFixed);
    }

    public JsonCsgoConfiguration() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; reading them in any other order
     * would shift every later float into the wrong field.
     */
    protected JsonCsgoConfiguration(Parcel in) {
        this.skinIsEnabled = in.readByte() != 0;
        this.commisionPercent = in.readFloat();
        this.commisionFixed = in.readFloat();
        this.paymentFeePercent = in.readFloat();
        this.paymentFeeFixed = in.readFloat();
    }

    public static final Creator<JsonCsgoConfiguration> CREATOR = new Creator<JsonCsgoConfiguration>() {
        @Override
        public JsonCsgoConfiguration createFromParcel(Parcel source) {
            return new JsonCsgoConfiguration(source);
        }

        @Override
        public JsonCsgoConfiguration[] newArray(int size) {
            return new JsonCsgoConfiguration[size];
        }
    };
}
