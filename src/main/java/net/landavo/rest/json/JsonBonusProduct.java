/*
 * Holds one bonus product from an API response. Jackson fills the five fields from the JSON keys
 * named in the annotations, and the Parcelable methods copy the same fields through an Android
 * Parcel. Both directions handle the base class state first, then productId, title, save, photoUrl
 * and price, in that fixed order.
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

public class JsonBonusProduct extends JsonBaseLandavo implements android.os.Parcelable {
    @JsonProperty("product_id")
    private String productId;
    @JsonProperty("title")
    private String title;
    @JsonProperty("save")
    private String save;
    @JsonProperty("photo_url")
    private String photoUrl;
    /**
     * Filled from the price_in_euro key. As a primitive, it stays 0.0 when the key is absent.
     */
    @JsonProperty("price_in_euro")
    private float price;

    /**
     * Jackson's default deserialization creates objects through a no-argument constructor, which
     * here passes false to the base class.
     */
    public JsonBonusProduct(){
        super(false);
    }

    public JsonBonusProduct(boolean supplyWithDummyData) {
        super(supplyWithDummyData);
    }

    public JsonBonusProduct(JsonLandavoError jsonLandavoError) {
        super(jsonLandavoError);
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<JsonBonusProduct> CREATOR
            = new Parcelable.Creator<JsonBonusProduct>() {
        public JsonBonusProduct createFromParcel(Parcel in) {
            return new JsonBonusProduct(in);
        }

        public JsonBonusProduct[] newArray(int size) {
            return new JsonBonusProduct[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes: base state, four strings, then the float. A
     * change on one side must be mirrored on the other, or values shift into the wrong fields.
     */
    protected JsonBonusProduct(Parcel in) {
        super.readFromParcell(in);

        productId = in.readString();
        title = in.readString();
        save = in.readString();
        photoUrl = in.readString();
        price = in.readFloat();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        dest.writeString(productId);
        dest.writeString(title);
        dest.writeString(save);
        dest.writeString(photoUrl);
        dest.writeFloat(price);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getSave() {
        return save;
    }

    public void setSave(String save) {
        this.save = save;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    @Override
    public String toString() {
        // Joins four fields with commas and leaves out price. A null field appears as the text
        // null.
        return productId + "," + title + "," + save + ","+photoUrl;
    }
}
