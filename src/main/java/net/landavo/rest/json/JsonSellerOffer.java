/*
 * Models one seller's offer for a product, filled from JSON and copied between components through
 * a Parcel. writeToParcel writes the base-class state first and then each field in a fixed order,
 * and the Parcel constructor reads them back in exactly that order. A new field therefore has to
 * go at the same position on both sides. Nullable wrapper fields use encodings that keep null
 * distinct from false or zero.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.rest.json.error.JsonLandavoError;

public class JsonSellerOffer extends JsonBaseLandavo implements Parcelable {
    public static final Parcelable.Creator<JsonSellerOffer> CREATOR = new Parcelable.Creator<JsonSellerOffer>() {
        @Override
        public JsonSellerOffer createFromParcel(Parcel source) {
            return new JsonSellerOffer(source);
        }

        @Override
        public JsonSellerOffer[] newArray(int size) {
            return new JsonSellerOffer[size];
        }
    };
    @JsonProperty("product_id")
    private String productId;
    @JsonProperty("name")
    private String sellerName;
    @JsonProperty("price")
    private JsonPrice price;
    @JsonProperty("rating")
    private JsonSellerRating rating;
    @JsonProperty("store_only")
    private Boolean storeOnly;
    @JsonProperty("store_url")
    private String storeUrl;
    @JsonProperty("price_in_euro")
    private Float priceInEuro;
    @JsonProperty("c2c_offer")
    private boolean c2c_offer;
    @JsonProperty("recommended_product_id")
    private String recommended_product_id;

    public JsonSellerOffer() {
        super(false);
    }

    public JsonSellerOffer(boolean deletable) {
        super(deletable);
    }

    /**
     * Builds an offer from an error object, which goes to the base constructor; the offer fields
     * stay null or false.
     */
    public JsonSellerOffer(JsonLandavoError error) {
        super(error);
    }

    protected JsonSellerOffer(Parcel in) {
        super.readFromParcell(in);
        this.productId = in.readString();
        this.sellerName = in.readString();
        this.price = in.readParcelable(JsonPrice.class.getClassLoader());
        this.rating = in.readParcelable(JsonSellerRating.class.getClassLoader());
        byte tmpStoreOnly = in.readByte();
        // Decodes the three-state byte written by writeToParcel: 2 restores null, 0 gives false
        // and any other value gives true. For example, a stored 1 becomes Boolean.TRUE.
        this.storeOnly = tmpStoreOnly == 2 ? null : tmpStoreOnly != 0;
        this.storeUrl = in.readString();
        // readValue pairs with writeValue, which records a type tag, so a null priceInEuro comes
        // back as null instead of 0.
        this.priceInEuro = (Float) in.readValue(Float.class.getClassLoader());
        this.c2c_offer = in.readByte() != 0;
        this.recommended_product_id = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        dest.writeString(this.productId);
        dest.writeString(this.sellerName);
        // Nested price and rating are written with flags 0 rather than the incoming flags;
        // readParcelable on the other side accepts either one being null.
        dest.writeParcelable(this.price, 0);
        dest.writeParcelable(this.rating, 0);
        // Encodes storeOnly as 0, 1 or 2 so that null survives the round trip, which a plain
        // boolean byte could not do.
        dest.writeByte(storeOnly == null ? (byte) 2 : (byte) (this.storeOnly.booleanValue() ? 1 : 0));
        dest.writeString(this.storeUrl);
        dest.writeValue(this.priceInEuro);
        // c2c_offer is a primitive, so a single 0/1 byte is enough, unlike storeOnly.
        dest.writeByte(this.c2c_offer ? (byte) 1 : (byte) 0);
        dest.writeString(this.recommended_product_id);
    }

    public String getProductId() {
        return this.productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getSellerName() {
        return this.sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public JsonPrice getPrice() {
        return this.price;
    }

    public void setPrice(JsonPrice price) {
        this.price = price;
    }

    /**
     * isStoreOnly and getStoreOnly both return the same nullable field, so callers unboxing the
     * result into a boolean must handle null first.
     */
    public Boolean isStoreOnly() {
        return this.storeOnly;
    }

    public void setStoreOnly(Boolean storeOnly) {
        this.storeOnly = storeOnly;
    }

    public String getStoreUrl() {
        return this.storeUrl;
    }

    public void setStoreUrl(String storeUrl) {
        this.storeUrl = storeUrl;
    }

    public JsonSellerRating getRating() {
        return this.rating;
    }

    public void setRating(JsonSellerRating rating) {
        this.rating = rating;
    }

    public void setPriceInEuro(Float priceInEuro) {
        this.priceInEuro = priceInEuro;
    }

    public Boolean getStoreOnly() {
        return storeOnly;
    }

    public Float getPriceInEuro() {
        return priceInEuro;
    }

    public boolean isC2c_offer() {
        return c2c_offer;
    }

    public String getRecommended_product_id() {
        return recommended_product_id;
    }

    public void setC2c_offer(boolean c2c_offer) {
        this.c2c_offer = c2c_offer;
    }

    public void setRecommended_product_id(String recommended_product_id) {
        this.recommended_product_id = recommended_product_id;
    }
}
