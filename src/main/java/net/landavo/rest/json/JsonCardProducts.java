/*
 * Holds one product entry bound from JSON by Jackson: a numeric value, an identifier and a
 * currency string. It can be passed between Android components as a Parcelable. The JSON
 * annotations tie each server key to its field, while writeToParcel and the Parcel constructor
 * copy the same three fields in the same order.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class JsonCardProducts implements Parcelable {



    @JsonProperty("product_value")
    private float product_value;

    @JsonProperty("product_id")
    private String product_id;

    @JsonProperty("product_currency")
    private String product_currency;

    public String getProduct_currency() {
        return product_currency;
    }

    public void setProduct_currency(String product_currency) {
        this.product_currency = product_currency;
    }

    public float getProduct_value() {
        return product_value;
    }

    public void setProduct_value(float product_value) {
        this.product_value = product_value;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as value, id, currency, and the Parcel constructor reads them back in
        // exactly this order, so adding or reordering a field means changing both places together.
        dest.writeFloat(this.product_value);
        dest.writeString(this.product_id);
        dest.writeString(this.product_currency);
    }

    public JsonCardProducts() {
    }

    protected JsonCardProducts(Parcel in) {
        this.product_value = in.readFloat();
        this.product_id = in.readString();
        this.product_currency = in.readString();
    }

    public static final Parcelable.Creator<JsonCardProducts> CREATOR = new Parcelable.Creator<JsonCardProducts>() {
        @Override
        public JsonCardProducts createFromParcel(Parcel source) {
            return new JsonCardProducts(source);
        }

        @Override
        public JsonCardProducts[] newArray(int size) {
            return new JsonCardProducts[size];
        }
    };
}
