/*
 * Represents the stock of one of the user's C2C offers: id, title, a photo URL map and the first
 * page of serials as a nested JsonC2CMyOfferStockSerialsList, all filled by Jackson from the
 * annotated keys. The Parcelable code writes base state, the two strings, the map via the
 * inherited helper and the nested list via writeValue. The Parcel constructor reads them back in
 * the same order.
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

public class JsonC2CMyOfferStock extends JsonBaseLandavo implements android.os.Parcelable{
    /**
     * Bound to the product_id key while named offerId in Java.
     */
    @JsonProperty("product_id")
    private String offerId;
    @JsonProperty("title")
    private String title;
    @JsonProperty("photo_urls")
    private Map<String, String> photoUrls;
    /**
     * Only the first page, given under serials_first_page, is stored here.
     */
    @JsonProperty("serials_first_page")
    private JsonC2CMyOfferStockSerialsList serialsFirstPage;

    public JsonC2CMyOfferStock(JsonLandavoError jsonLandavoError) {
        super(jsonLandavoError);
    }

    public JsonC2CMyOfferStock() {
        super(false);
    }

    public JsonC2CMyOfferStock(boolean supplyWithDummyData) {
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

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }
    public Map<String, String> getPhotoUrls() {
        return photoUrls;
    }

    public void setPhotoUrls(Map<String, String> photoUrls) {
        this.photoUrls = photoUrls;
    }


    public static final Parcelable.Creator<JsonC2CMyOfferStock> CREATOR
            = new Parcelable.Creator<JsonC2CMyOfferStock>() {
        public JsonC2CMyOfferStock createFromParcel(Parcel in) {
            return new JsonC2CMyOfferStock(in);
        }

        public JsonC2CMyOfferStock[] newArray(int size) {
            return new JsonC2CMyOfferStock[size];
        }
    };

    public JsonC2CMyOfferStockSerialsList getSerialsFirstPage() {
        return serialsFirstPage;
    }

    public void setSerialsFirstPage(JsonC2CMyOfferStockSerialsList serialsFirstPage) {
        this.serialsFirstPage = serialsFirstPage;
    }

    /**
     * Reads base state first, then the fields in the exact sequence that writeToParcel uses.
     */
    protected JsonC2CMyOfferStock(Parcel in) {
        super.readFromParcell(in);

        offerId = in.readString();
        title = in.readString();
        photoUrls = readStringMap(in);
        // readValue needs the list class's loader to rebuild the nested object that writeValue
        // wrote; a null page comes back as null.
        serialsFirstPage = (JsonC2CMyOfferStockSerialsList) in.readValue(JsonC2CMyOfferStockSerialsList.class.getClassLoader());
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
        // Writes the map before the nested list because the constructor reads in this exact
        // sequence.
        writeStringMap(photoUrls,dest);
        dest.writeValue(serialsFirstPage);
    }
}
