/*
 * Holds the price and the is_global flag for buyer protection from an API response. Jackson fills
 * the fields, and the Parcelable methods copy the base state, then the price, then the flag
 * through a Parcel.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.rest.json.error.JsonLandavoError;

/**
 * Class for parsing of api response
 */

public class JsonBuyerProtectionIsGlobal extends JsonBaseLandavo implements android.os.Parcelable {

    @JsonProperty("price")
    private JsonPrice price;
    /**
     * A primitive, so a JSON body without is_global leaves it false.
     */
    @JsonProperty("is_global")
    private boolean isGlobal;

    public JsonBuyerProtectionIsGlobal(JsonLandavoError jsonLandavoError) {
        super(jsonLandavoError);
    }

    public JsonBuyerProtectionIsGlobal() {
        super(false);
    }

    public JsonBuyerProtectionIsGlobal(boolean supplyWithDummyData) {
        super(supplyWithDummyData);
    }

    public static final Parcelable.Creator<JsonBuyerProtectionIsGlobal> CREATOR = new Parcelable.Creator<JsonBuyerProtectionIsGlobal>() {
        public JsonBuyerProtectionIsGlobal createFromParcel(Parcel in) {
            return new JsonBuyerProtectionIsGlobal(in);
        }

        public JsonBuyerProtectionIsGlobal[] newArray(int size) {
            return new JsonBuyerProtectionIsGlobal[size];
        }
    };

    /**
     * Must read the same sequence that writeToParcel produces. readValue uses JsonPrice's class
     * loader to recreate the stored price, which may be null.
     */
    protected JsonBuyerProtectionIsGlobal(Parcel in) {
        super.readFromParcell(in);

        price = (JsonPrice) in.readValue(JsonPrice.class.getClassLoader());
        isGlobal = in.readByte() != 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        dest.writeValue(price);
        // Stores the flag as a byte, true as 1 and false as 0; the constructor reads any nonzero
        // value as true.
        dest.writeByte((byte) (isGlobal ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public JsonPrice getPrice() {
        return price;
    }

    public void setPrice(JsonPrice price) {
        this.price = price;
    }

    public boolean isGlobal() {
        return isGlobal;
    }

    public void setGlobal(boolean global) {
        isGlobal = global;
    }
}
