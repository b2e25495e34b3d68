/*
 * Holds gift card options from the API: a list of available card designs, a list of available card
 * products and a currency format string for display. It extends JsonBaseLandavo. writeToParcel
 * writes the format string and then both lists as typed lists, products before designs. The Parcel
 * constructor reads them in that order, using each element type's CREATOR. Its parcel holds only
 * these three fields; base-class state is not part of it.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import net.landavo.rest.json.base.JsonBaseLandavo;

public class JsonGiftCardDetails extends JsonBaseLandavo implements Parcelable {

    @JsonProperty("available_giftcard_designs")
    private List<JsonCardDesigns> available_giftcard_designs;

    public List<JsonCardDesigns> getAvailable_giftcard_designs() {
        return available_giftcard_designs;
    }

    public void setAvailable_giftcard_designs(List<JsonCardDesigns> available_giftcard_designs) {
        this.available_giftcard_designs = available_giftcard_designs;
    }

    @JsonProperty("available_card_products")
    private List<JsonCardProducts> available_card_products;

    public String getCurrency_frontend_format() {
        return currency_frontend_format;
    }

    public void setCurrency_frontend_format(String currency_frontend_format) {
        this.currency_frontend_format = currency_frontend_format;
    }

    @JsonProperty("currency_frontend_format")
    private String currency_frontend_format;

    public List<JsonCardProducts> getAvailable_card_products() {
        return available_card_products;
    }

    public void setAvailable_card_products(List<JsonCardProducts> available_card_products) {
        this.available_card_products = available_card_products;
    }

    public JsonGiftCardDetails() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.currency_frontend_format);
        // writeTypedList writes the list length and each element's own parcel data without class
        // names, so the reader must use createTypedArrayList with the matching CREATOR; a null
        // list is written as length -1 and read back as null.
        dest.writeTypedList(this.available_card_products);
        dest.writeTypedList(this.available_giftcard_designs);
    }

    protected JsonGiftCardDetails(Parcel in) {
        this.currency_frontend_format = in.readString();
        // Products are read before designs because that is the write order, even though the
        // designs field is declared first.
        this.available_card_products = in.createTypedArrayList(JsonCardProducts.CREATOR);
        this.available_giftcard_designs = in.createTypedArrayList(JsonCardDesigns.CREATOR);
    }

    public static final Creator<JsonGiftCardDetails> CREATOR = new Creator<JsonGiftCardDetails>() {
        @Override
        public JsonGiftCardDetails createFromParcel(Parcel source) {
            return new JsonGiftCardDetails(source);
        }

        @Override
        public JsonGiftCardDetails[] newArray(int size) {
            return new JsonGiftCardDetails[size];
        }
    };
}
