/*
 * Holds a pair of euro prices the API returns for a C2C price calculation: the amount to receive
 * and the amount the customer pays. Both are boxed Floats so an absent value stays null. The
 * Parcel format writes a presence byte before each price so that null survives the round trip.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.rest.json.error.JsonLandavoError;

public class JsonC2CCalculatedPrice extends JsonBaseLandavo implements android.os.Parcelable {

    /**
     * A boxed Float rather than a float, so a missing want_to_receive_price_in_euro key remains
     * null instead of becoming 0.
     */
    @JsonProperty("want_to_receive_price_in_euro")
    private Float wantToReceivePriceInEuro;
    @JsonProperty("customer_pays_price_in_euro")
    private Float customerPaysPriceInEuro;

    public JsonC2CCalculatedPrice() {
        super(false);
    }

    public JsonC2CCalculatedPrice(boolean supplyWithDummyData) {
        super(supplyWithDummyData);
    }

    public JsonC2CCalculatedPrice(JsonLandavoError jsonLandavoError) {
        super(jsonLandavoError);
    }

    public Float getWantToReceivePriceInEuro() {
        return wantToReceivePriceInEuro;
    }

    public void setWantToReceivePriceInEuro(Float wantToReceivePriceInEuro) {
        this.wantToReceivePriceInEuro = wantToReceivePriceInEuro;
    }

    public Float getCustomerPaysPriceInEuro() {
        return customerPaysPriceInEuro;
    }

    public void setCustomerPaysPriceInEuro(Float customerPaysPriceInEuro) {
        this.customerPaysPriceInEuro = customerPaysPriceInEuro;
    }

    protected JsonC2CCalculatedPrice(Parcel in) {
        super.readFromParcell(in);

        // Each nullable price is a flag byte followed by the float only when the flag is 1. A flag
        // of 0 means null, and nothing more is read for that price.
        wantToReceivePriceInEuro = in.readByte() == 0 ? null : in.readFloat();
        customerPaysPriceInEuro = in.readByte() == 0 ? null : in.readFloat();
    }
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<JsonC2CCalculatedPrice> CREATOR = new Creator<JsonC2CCalculatedPrice>() {
        @Override
        public JsonC2CCalculatedPrice createFromParcel(Parcel in) {
            return new JsonC2CCalculatedPrice(in);
        }

        @Override
        public JsonC2CCalculatedPrice[] newArray(int size) {
            return new JsonC2CCalculatedPrice[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);

        // Example: null writes just byte 0, and 19.99 writes byte 1 followed by the float 19.99.
        // The order, want-to-receive then customer-pays, must match the constructor.
        if (wantToReceivePriceInEuro == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeFloat(wantToReceivePriceInEuro);
        }

        if (customerPaysPriceInEuro == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeFloat(customerPaysPriceInEuro);
        }
    }
}
