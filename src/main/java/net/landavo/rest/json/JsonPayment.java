/*
 * Groups the payment type string with the optional nested objects under the JSON keys
 * paypal_standard and fortumo, bound by Jackson and passed between Android components through a
 * Parcel. writeToParcel and the Parcel constructor handle the three fields in the same order.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The type Json payment.
 */
public class JsonPayment implements Parcelable {

    @JsonProperty("type")
    private String type;

    @JsonProperty("paypal_standard")
    private JsonPaypal paypalStandard;
    
    /**
     * Has a getter but no setter, so outside this class it is filled by Jackson or by
     * unparcelling.
     */
    @JsonProperty("fortumo")
    private JsonFortumo fortumo;

    /**
     * Instantiates a new Json payment.
     */
    public JsonPayment() {

    }


    /**
     * Reads type first, then each nested object through readValue. readValue needs the nested
     * class's loader to find its CREATOR and returns null where null was written.
     */
    protected JsonPayment(Parcel in) {
        type = in.readString();
        paypalStandard = (JsonPaypal) in.readValue(JsonPaypal.class.getClassLoader());
        fortumo = (JsonFortumo) in.readValue(JsonFortumo.class.getClassLoader());
    }

    /**
     * The write order (type, paypalStandard, fortumo) must match the read order above; writeValue
     * tags each object, so either may be null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeValue(paypalStandard);
        dest.writeValue(fortumo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<JsonPayment> CREATOR = new Parcelable.Creator<JsonPayment>() {
        @Override
        public JsonPayment createFromParcel(Parcel in) {
            return new JsonPayment(in);
        }

        @Override
        public JsonPayment[] newArray(int size) {
            return new JsonPayment[size];
        }
    };

    /**
     * Gets type.
     *
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * Sets type.
     *
     * @param type the type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Gets paypal standard.
     *
     * @return the paypal standard
     */
    public JsonPaypal getPaypalStandard() {
        return paypalStandard;
    }

    /**
     * Sets paypal standard.
     *
     * @param paypalStandard the paypal standard
     */
    public void setPaypalStandard(JsonPaypal paypalStandard) {
        this.paypalStandard = paypalStandard;
    }
    
    public JsonFortumo getFortumo() {
        return fortumo;
    }
}
