package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import net.landavo.rest.json.base.JsonBaseLandavo;

/**
 * The type Json order item.
 */
public class JsonOrderItem implements Parcelable {

    @JsonProperty("key_id")
    private String keyId;

    @JsonProperty("title")
    private String title;

    @JsonProperty("sku")
    private String sku;

    @JsonProperty("price")
    private JsonPrice price;
    
    @JsonProperty("buyer_protection_price")
    private JsonPrice buyerProtection;

    @JsonProperty("quantity")
    private int quantity;

    @JsonProperty("subtotal")
    private JsonPrice subtotal;

    @JsonProperty("photo_url")
    private String photoUrl;
    
    @JsonProperty("photo_urls")
    private Map<String,String> photoUrls;

    /**
     * Instantiates a new Json order item.
     */
    public JsonOrderItem() {

    }

    /**
     * The read order must mirror writeToParcel exactly: keyId, title, sku, price, buyerProtection,
     * quantity, subtotal, photoUrl, photoUrls.
     */
    protected JsonOrderItem(Parcel in) {
        keyId = in.readString();
        title = in.readString();
        sku = in.readString();
        // readParcelable needs JsonPrice's class loader to rebuild the object. It pairs with
        // writeParcelable, which can also carry a null.
        price = in.readParcelable(JsonPrice.class.getClassLoader());
        buyerProtection = in.readParcelable(JsonPrice.class.getClassLoader());
        quantity = in.readInt();
        subtotal = in.readParcelable(JsonPrice.class.getClassLoader());
        photoUrl = in.readString();        
        // The map format is set by the shared base class helper, and writeStringMap must be used
        // on the writing side.
        photoUrls = JsonBaseLandavo.readStringMap(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(keyId);
        dest.writeString(title);
        dest.writeString(sku);
        // Flags of 0 are passed here regardless of the flags this method receives.
        dest.writeParcelable(price, 0);
        dest.writeParcelable(buyerProtection, 0);
        dest.writeInt(quantity);
        dest.writeParcelable(subtotal, 0);
        dest.writeString(photoUrl);
        // This must stay the last write, since the Parcel constructor reads the map last.
        JsonBaseLandavo.writeStringMap(photoUrls, dest);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<JsonOrderItem> CREATOR = new Parcelable.Creator<JsonOrderItem>() {
        @Override
        public JsonOrderItem createFromParcel(Parcel in) {
            return new JsonOrderItem(in);
        }

        @Override
        public JsonOrderItem[] newArray(int size) {
            return new JsonOrderItem[size];
        }
    };

    public JsonPrice getBuyerProtection() {
        return buyerProtection;
    }

    public void setBuyerProtection(JsonPrice buyerProtection) {
        this.buyerProtection = buyerProtection;
    }
    
    /**
     * Gets key id.
     *
     * @return the key id
     */
    public String getKeyId() {
        return keyId;
    }

    /**
     * Sets key id.
     *
     * @param keyId the key id
     */
    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    /**
     * Gets title.
     *
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets title.
     *
     * @param title the title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Gets sku.
     *
     * @return the sku
     */
    public String getSku() {
        return sku;
    }

    /**
     * Sets sku.
     *
     * @param sku the sku
     */
    public void setSku(String sku) {
        this.sku = sku;
    }

    /**
     * Gets price.
     *
     * @return the price
     */
    public JsonPrice getPrice() {
        return price;
    }

    /**
     * Sets price.
     *
     * @param price the price
     */
    public void setPrice(JsonPrice price) {
        this.price = price;
    }

    /**
     * Gets quantity.
     *
     * @return the quantity
     */
    public int getQuantity() {
        return quantity;
    }

    /**
     * Sets quantity.
     *
     * @param quantity the quantity
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Gets subtotal.
     *
     * @return the subtotal
     */
    public JsonPrice getSubtotal() {
        return subtotal;
    }

    /**
     * Sets subtotal.
     *
     * @param subtotal the subtotal
     */
    public void setSubtotal(JsonPrice subtotal) {
        this.subtotal = subtotal;
    }

    /**
     * Gets photo url.
     *
     * @return the photo url
     */
    public String getPhotoUrl() {
        return photoUrl;
    }

    /**
     * Sets photo url.
     *
     * @param photoUrl the photo url
     */
    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public Map<String, String> getPhotoUrls() {
        return photoUrls;
    }

    public void setPhotoUrls(Map<String, String> photoUrls) {
        this.photoUrls = photoUrls;
    }
}
