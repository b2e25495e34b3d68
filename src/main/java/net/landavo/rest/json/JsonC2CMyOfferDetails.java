/*
 * Describes one of the user's own C2C offers as the API sends it: identifiers, title, status text
 * and id, three optional euro prices and a map of photo URLs. Jackson binds each field to its
 * annotated JSON key. The Parcelable code flattens the same data into a Parcel: base state, four
 * strings, three nullable prices each led by a presence byte, then the photo map through an
 * inherited helper. The Parcel constructor reads these back in the same order, so adding a field
 * means changing both sides together.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.rest.json.error.JsonLandavoError;

/**
 * Class for parsing of api response
 */

public class JsonC2CMyOfferDetails extends JsonBaseLandavo implements android.os.Parcelable {
    /**
     * Bound to the product_id key, even though the field and its accessors call it offerId.
     */
    @JsonProperty("product_id")
    private String offerId;
    @JsonProperty("title")
    private String title;
    @JsonProperty("status")
    private String status;
    @JsonProperty("status_id")
    private String statusId;
    /**
     * All three prices are boxed Floats, so keys absent from the JSON stay null, and the Parcel
     * format preserves that null.
     */
    @JsonProperty("want_to_receive_price_in_euro")
    private Float wantToReceivePriceInEuro;
    @JsonProperty("customer_pays_price_in_euro")
    private Float customerPaysPriceInEuro;
    @JsonProperty("lower_price_in_euro")
    private Float lowerPriceInEuro;
    /**
     * Filled from the photo_urls JSON object, one entry per member.
     */
    @JsonProperty("photo_urls")
    private Map<String, String> photoUrls;

    public JsonC2CMyOfferDetails(JsonLandavoError jsonLandavoError) {
        super(jsonLandavoError);
    }

    public JsonC2CMyOfferDetails() {
        super(false);
    }

    public JsonC2CMyOfferDetails(boolean supplyWithDummyData) {
        super(supplyWithDummyData);
    }


    public String getOfferId() {
        return offerId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }
    public Float getLowerPriceInEuro() { return lowerPriceInEuro; }

    public void setLowerPriceInEuro(Float lowerPriceInEuro) { this.lowerPriceInEuro = lowerPriceInEuro; }

    public Float getWantToReceivePriceInEuro() { return wantToReceivePriceInEuro; }

    public void setWantToReceivePriceInEuro(Float wantToReceivePriceInEuro) { this.wantToReceivePriceInEuro = wantToReceivePriceInEuro; }

    public Float getCustomerPaysPriceInEuro() { return customerPaysPriceInEuro; }

    public void setCustomerPaysPriceInEuro(Float customerPaysPriceInEuro) { this.customerPaysPriceInEuro = customerPaysPriceInEuro; }

    public Map<String, String> getPhotoUrls() {
        return photoUrls;
    }

    public void setPhotoUrls(Map<String, String> photoUrls) {
        this.photoUrls = photoUrls;
    }

    public static final Parcelable.Creator<JsonC2CMyOfferDetails> CREATOR
            = new Parcelable.Creator<JsonC2CMyOfferDetails>() {
        public JsonC2CMyOfferDetails createFromParcel(Parcel in) {
            return new JsonC2CMyOfferDetails(in);
        }

        public JsonC2CMyOfferDetails[] newArray(int size) {
            return new JsonC2CMyOfferDetails[size];
        }
    };

    protected JsonC2CMyOfferDetails(Parcel in) {
        super.readFromParcell(in);

        offerId = in.readString();
        title = in.readString();
        status = in.readString();
        statusId = in.readString();
        // For each price, a 0 byte means null with no float following, and a 1 byte is followed by
        // the float.
        wantToReceivePriceInEuro = in.readByte() == 0 ? null : in.readFloat();
        customerPaysPriceInEuro = in.readByte() == 0 ? null : in.readFloat();
        lowerPriceInEuro = in.readByte() == 0 ? null : in.readFloat();
        // Reads the map with the helper inherited from the base class, matching the writeStringMap
        // call in writeToParcel.
        photoUrls = readStringMap(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        dest.writeString(offerId);
        dest.writeString(title);
        dest.writeString(status);
        dest.writeString(statusId);

        // Every price uses the same presence-byte layout: 4.5 becomes byte 1 plus the float 4.5,
        // and null becomes byte 0 alone. Dropping a flag would shift every later value the
        // constructor reads.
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

        if (lowerPriceInEuro == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeFloat(lowerPriceInEuro);
        }

        // The map is written last, after the prices, because the constructor reads it last.
        writeStringMap(photoUrls,dest);
    }




}
