/*
 * Bundles discount data from the REST API: a euro balance, a discount code string and four
 * JsonPrice values for balance, reward, code and product pricing. It extends JsonBaseLandavo,
 * whose state is written by its helper writeToParcel(dest) and read by readFromParcell(in) before
 * this class's own fields. Nested objects travel through writeValue and readValue, so each may be
 * null. After the base state, the six fields must be read in the same order they are written.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import net.landavo.rest.json.base.JsonBaseLandavo;

public class JsonDiscount extends JsonBaseLandavo implements Parcelable {
    @JsonProperty("eur_balance")
    private JsonEurBalance eurBalance;
    @JsonProperty("discount_code")
    private String discountCode;

    @JsonProperty("eur_balance_price")
    private JsonPrice eurBalancePrice;
    @JsonProperty("eur_balance_reward_price")
    private JsonPrice eurBalanceRewardPrice;
    @JsonProperty("discount_code_price")
    private JsonPrice discountCodePrice;
    @JsonProperty("discount_product_price")
    private JsonPrice discountProductPrice;


    public JsonDiscount() {
    }

    protected JsonDiscount(Parcel in) {
        // Base-class state must come first because writeToParcel writes it first; reading it later
        // would misalign every following field.
        super.readFromParcell(in);
        // readValue needs a class loader that can find JsonEurBalance to rebuild the nested
        // object; the cast expects that slot to hold this type or null.
        this.eurBalance = (JsonEurBalance) in.readValue(JsonEurBalance.class.getClassLoader());
        this.discountCode = in.readString();
        this.eurBalancePrice = (JsonPrice) in.readValue(JsonPrice.class.getClassLoader());
        this.eurBalanceRewardPrice = (JsonPrice) in.readValue(JsonPrice.class.getClassLoader());
        this.discountCodePrice = (JsonPrice) in.readValue(JsonPrice.class.getClassLoader());
        this.discountProductPrice = (JsonPrice) in.readValue(JsonPrice.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes base-class state first through the one-argument base helper, mirroring the
        // readFromParcell call at the start of the Parcel constructor.
        super.writeToParcel(dest);
        dest.writeValue(this.eurBalance);
        dest.writeString(this.discountCode);
        dest.writeValue(this.eurBalancePrice);
        dest.writeValue(this.eurBalanceRewardPrice);
        dest.writeValue(this.discountCodePrice);
        dest.writeValue(this.discountProductPrice);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<JsonDiscount> CREATOR = new Creator<JsonDiscount>() {
        @Override
        public JsonDiscount createFromParcel(Parcel source) {
            return new JsonDiscount(source);
        }

        @Override
        public JsonDiscount[] newArray(int size) {
            return new JsonDiscount[size];
        }
    };

    public JsonEurBalance getEurBalance() {
        return eurBalance;
    }

    public void setEurBalance(JsonEurBalance eurBalance) {
        this.eurBalance = eurBalance;
    }

    public String getDiscountCode() {
        return discountCode;
    }

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }

    public JsonPrice getEurBalancePrice() {
        return eurBalancePrice;
    }

    public void setEurBalancePrice(JsonPrice eurBalancePrice) {
        this.eurBalancePrice = eurBalancePrice;
    }

    public JsonPrice getEurBalanceRewardPrice() {
        return eurBalanceRewardPrice;
    }

    public void setEurBalanceRewardPrice(JsonPrice eurBalanceRewardPrice) {
        this.eurBalanceRewardPrice = eurBalanceRewardPrice;
    }

    public JsonPrice getDiscountCodePrice() {
        return discountCodePrice;
    }

    public void setDiscountCodePrice(JsonPrice discountCodePrice) {
        this.discountCodePrice = discountCodePrice;
    }

    public void setDiscountProductPrice(JsonPrice discountProductPrice) {
        this.discountProductPrice = discountProductPrice;
    }

    public JsonPrice getDiscountProductPrice() {
        return discountProductPrice;
    }
}
