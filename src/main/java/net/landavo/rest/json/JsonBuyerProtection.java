/*
 * Models the buyer protection part of an API response: three JsonPrice values (current, per
 * product, and per product including tax) plus an enabled flag, all filled by Jackson from the
 * annotated JSON keys. The Parcelable side writes the base class state, then the three prices as
 * tagged values, then the flag as one byte. The Parcel constructor reads them back in that same
 * order.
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

public class JsonBuyerProtection extends JsonBaseLandavo implements android.os.Parcelable {

    @JsonProperty("current_price")
    private JsonPrice price;
    /**
     * A primitive, so it stays false if is_enabled is missing from the JSON.
     */
    @JsonProperty("is_enabled")
    private boolean isEnabled;
    @JsonProperty("per_product_price")
    private JsonPrice perProductPrice;
    @JsonProperty("per_product_price_including_tax")
    private JsonPrice perProductPriceIncludingTax;
    public JsonBuyerProtection(JsonLandavoError jsonLandavoError) {
        super(jsonLandavoError);
    }

    public JsonBuyerProtection() {
        super(false);
    }

    public JsonBuyerProtection(boolean supplyWithDummyData) {
        super(supplyWithDummyData);
    }

    public static final Parcelable.Creator<JsonBuyerProtection> CREATOR = new Parcelable.Creator<JsonBuyerProtection>() {
        public JsonBuyerProtection createFromParcel(Parcel in) {
            return new JsonBuyerProtection(in);
        }

        public JsonBuyerProtection[] newArray(int size) {
            return new JsonBuyerProtection[size];
        }
    };

    /**
     * The read order must match writeToParcel: current, per product, including tax, then the flag
     * byte. readValue is given JsonPrice's class loader so it can rebuild the objects that
     * writeValue stored, and a null price round-trips as null.
     */
    protected JsonBuyerProtection(Parcel in) {
        super.readFromParcell(in);

        price = (JsonPrice) in.readValue(JsonPrice.class.getClassLoader());
        perProductPrice = (JsonPrice) in.readValue(JsonPrice.class.getClassLoader());
        perProductPriceIncludingTax = (JsonPrice) in.readValue(JsonPrice.class.getClassLoader());
        isEnabled = in.readByte() != 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        dest.writeValue(price);
        dest.writeValue(perProductPrice);
        dest.writeValue(perProductPriceIncludingTax);
        // Stores the boolean as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte((byte) (isEnabled ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setPerProductPriceIncludingTax(JsonPrice perProductPriceIncludingTax){
        this.perProductPriceIncludingTax = perProductPriceIncludingTax;
    }
    public JsonPrice getPerProductPriceIncludingTax(){
        return perProductPriceIncludingTax;
    }

    public JsonPrice getPrice() {
        return price;
    }

    public void setPrice(JsonPrice price) {
        this.price = price;
    }

    public JsonPrice getPerProductPrice() {
        return perProductPrice;
    }

    public void setPerProductPrice(JsonPrice perProductPrice) {
        this.perProductPrice = perProductPrice;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }
}
