/*
 * Bonus payload that holds a list of promo JsonBonusProduct items, deserialized by Jackson and
 * made Parcelable. It has no base class, so the parcel holds just a presence byte and the list.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class JsonBonus implements Parcelable {
    @JsonProperty(value = "promo_products")
    private List<JsonBonusProduct> promoProducts;

    public JsonBonus() {
    }

    /**
     * Only a 0x01 byte rebuilds the list, and any other value leaves promoProducts null, matching
     * the 0 written for a null list.
     */
    private JsonBonus(Parcel in) {
        if (in.readByte() == 0x01) {
            promoProducts = new ArrayList<>();
            in.readList(promoProducts, JsonBonusProduct.class.getClassLoader());
        } else {
            promoProducts = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The presence byte keeps an empty list distinct from null after the round trip.
        if (promoProducts == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(promoProducts);
        }
    }

    public static final Creator<JsonBonus> CREATOR = new Creator<JsonBonus>() {
        @Override
        public JsonBonus createFromParcel(Parcel source) {
            return new JsonBonus(source);
        }

        @Override
        public JsonBonus[] newArray(int size) {
            return new JsonBonus[size];
        }
    };

    /**
     * Returns the held list itself, or null when it is absent.
     */
    public List<JsonBonusProduct> getPromoProducts() {
        return promoProducts;
    }

    public void setPromoProducts(List<JsonBonusProduct> promoProducts) {
        this.promoProducts = promoProducts;
    }
}
