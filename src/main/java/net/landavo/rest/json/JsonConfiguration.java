/*
 * Holds client configuration read from JSON (tax region, summary flag, expiration, language,
 * currency and shopping-cart item count) and moves it between Android components as a Parcelable.
 * It has no base class, so its parcel form holds only its own six fields, with the boolean written
 * first. It also builds a short query-style string from the language code.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class JsonConfiguration implements Parcelable {

    @JsonProperty("tax_region")
    private JsonTaxRegions taxRegion;

    /**
     * The JSON key show_summary maps to this field, so its Java name and accessors differ from the
     * server key.
     */
    @JsonProperty("show_summary")
    private boolean summary_expandable;

    @JsonProperty("expiration")
    private String expiration;

    @JsonProperty("language")
    private JsonLanguage language;

    @JsonProperty("currency")
    private String currency;

    @JsonProperty("shoppingcart_items_count")
    private int shoppingcartItemsCount;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as a byte, 1 for true and 0 for false; the constructor treats any
        // non-zero byte as true.
        dest.writeByte(this.summary_expandable ? (byte) 1 : (byte) 0);
        dest.writeValue(this.taxRegion);
        dest.writeString(this.expiration);
        dest.writeValue(this.language);
        dest.writeString(this.currency);
        dest.writeInt(this.shoppingcartItemsCount);
    }

    public JsonConfiguration() {
    }

    /**
     * Returns the same field as getTaxRegion further down; both accessors read taxRegion.
     */
    public JsonTaxRegions getTax_region() {
        return taxRegion;
    }

    public void setTaxRegion(JsonTaxRegions taxRegion) {
        this.taxRegion = taxRegion;
    }

    public boolean isSummary_expandable() {
        return summary_expandable;
    }

    public void setSummary_expandable(boolean summary_expandable) {
        this.summary_expandable = summary_expandable;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public JsonLanguage getLanguage() {
        return language;
    }

    public void setLanguage(JsonLanguage language) {
        this.language = language;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getShoppingcartItemsCount() {
        return shoppingcartItemsCount;
    }

    public void setShoppingcartItemsCount(int shoppingcartItemsCount) {
        this.shoppingcartItemsCount = shoppingcartItemsCount;
    }

    protected JsonConfiguration(Parcel in) {
        this.summary_expandable = in.readByte() != 0;
        this.taxRegion = (JsonTaxRegions) in.readValue(JsonTaxRegions.class.getClassLoader());
        this.expiration = in.readString();
        this.language = (JsonLanguage) in.readValue(JsonLanguage.class.getClassLoader());
        this.currency = in.readString();
        this.shoppingcartItemsCount = in.readInt();
    }

    public static final Parcelable.Creator<JsonConfiguration> CREATOR = new Parcelable.Creator<JsonConfiguration>() {
        @Override
        public JsonConfiguration createFromParcel(Parcel source) {
            return new JsonConfiguration(source);
        }

        @Override
        public JsonConfiguration[] newArray(int size) {
            return new JsonConfiguration[size];
        }
    };

    public JsonTaxRegions getTaxRegion() {
        return taxRegion;
    }

    /**
     * Builds "lang=" followed by the language's getLanguageCode() value; for example, code "de"
     * gives "lang=de". It needs language to be set, because a null language makes this call throw
     * NullPointerException.
     */
    public String getVarnishString() {
        return "lang=" + getLanguage().getLanguageCode();
    }
}
