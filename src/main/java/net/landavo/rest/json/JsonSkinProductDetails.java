/*
 * Holds the details of one skin product: an id, a price object, three optional euro-based numbers,
 * title and description, buyer protection, exterior, rarity and a map of photo URLs. Jackson fills
 * the fields by key. The parcel constructor and writeToParcel store the base state, then the
 * fields in declaration order. Each nullable Float sits behind a presence byte, and the photo map
 * is handled last by the readStringMap and writeStringMap helpers.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.rest.json.error.JsonLandavoError;

public class JsonSkinProductDetails extends JsonBaseLandavo implements Parcelable {

    @JsonProperty("product_id")
    private String productId;
    @JsonProperty("price")
    private JsonPrice price;
    /**
     * The three Floats are boxed, so a value missing from the JSON stays null instead of becoming
     * 0.
     */
    @JsonProperty("price_in_euro")
    private Float priceInEuro;
    /**
     * The snake_case field names carry through unchanged into their getters and setters.
     */
    @JsonProperty("original_price_in_euro")
    private Float original_price_in_euro;
    @JsonProperty("you_save_percent")
    private Float you_save_percent;
    @JsonProperty("title")
    private String title;
    @JsonProperty("description")
    private String description;
    @JsonProperty("buyer_protection")
    private JsonBuyerProtection buyerProtection;
    @JsonProperty("exterior")
    private String exterior;
    @JsonProperty("rarity")
    private JsonSkinRarity rarity;
    @JsonProperty("photo_urls")
    private Map<String, String> photoUrls;

    /**
     * Builds an instance that carries an error object through the base class in place of product
     * data.
     */
    public JsonSkinProductDetails(JsonLandavoError error) {
        super(error);
    }

    public JsonSkinProductDetails() {
        super(false);
    }

    public JsonSkinProductDetails(boolean empty) {
        super(empty);
    }

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public JsonPrice getPrice() {
        return price;
    }

    public void setPrice(JsonPrice price) {
        this.price = price;
    }

    public Float getPriceInEuro() {
        return priceInEuro;
    }

    public void setPriceInEuro(Float priceInEuro) {
        this.priceInEuro = priceInEuro;
    }

    public Float getOriginal_price_in_euro() {
        return original_price_in_euro;
    }

    public void setOriginal_price_in_euro(Float original_price_in_euro) {
        this.original_price_in_euro = original_price_in_euro;
    }

    public Float getYou_save_percent() {
        return you_save_percent;
    }

    public void setYou_save_percent(Float you_save_percent) {
        this.you_save_percent = you_save_percent;
    }

    public Map<String, String> getPhotoUrls() {
        return photoUrls;
    }

    public void setPhotoUrls(Map<String, String> photoUrls) {
        this.photoUrls = photoUrls;
    }

    public JsonBuyerProtection getBuyerProtection() {
        return buyerProtection;
    }

    public void setBuyerProtection(JsonBuyerProtection buyerProtection) {
        this.buyerProtection = buyerProtection;
    }

    public String getExterior() {
        return exterior;
    }

    public void setExterior(String exterior) {
        this.exterior = exterior;
    }

    public JsonSkinRarity getRarity() {
        return rarity;
    }

    public void setRarity(JsonSkinRarity rarity) {
        this.rarity = rarity;
    }

    /**
     * Must mirror writeToParcel exactly: base state, productId, price, priceInEuro,
     * original_price_in_euro, you_save_percent, title, description, buyerProtection, exterior,
     * rarity, photoUrls.
     */
    protected JsonSkinProductDetails(Parcel inParcel) {
        super.readFromParcell(inParcel);
        productId = inParcel.readString();
        price = (JsonPrice) inParcel.readValue(JsonPrice.class.getClassLoader());
        // A zero byte means null and no float follows; any other byte means a float follows.
        if (inParcel.readByte() == 0) {
            priceInEuro = null;
        } else {
            priceInEuro = inParcel.readFloat();
        }
        if (inParcel.readByte() == 0) {
            original_price_in_euro = null;
        } else {
            original_price_in_euro = inParcel.readFloat();
        }
        if (inParcel.readByte() == 0) {
            you_save_percent = null;
        } else {
            you_save_percent = inParcel.readFloat();
        }
        title = inParcel.readString();
        description = inParcel.readString();
        // The cast must match the type writeValue stored at this position, or rebuilding throws
        // ClassCastException.
        buyerProtection = (JsonBuyerProtection) inParcel.readValue(JsonBuyerProtection.class.getClassLoader());
        exterior = inParcel.readString();
        rarity = (JsonSkinRarity) inParcel.readValue(JsonSkinRarity.class.getClassLoader());
        // Read last because writeToParcel writes the map last; moving either call breaks every
        // field after it.
        photoUrls = readStringMap(inParcel);
    }

    /**
     * Android calls this Creator to rebuild instances, even though it is declared after the parcel
     * constructor.
     */
    public static final Parcelable.Creator<JsonSkinProductDetails> CREATOR = new Parcelable.Creator<JsonSkinProductDetails>() {

        public JsonSkinProductDetails createFromParcel(Parcel inParcel) {
            return new JsonSkinProductDetails(inParcel);
        }

        public JsonSkinProductDetails[] newArray(int size) {
            return new JsonSkinProductDetails[size];
        }

    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel outParcel, int flags) {
        super.writeToParcel(outParcel);
        outParcel.writeString(productId);
        outParcel.writeValue(price);
        // Each Float writes 0x00 alone when null, or 0x01 then the float. For example, priceInEuro
        // 9.5, original_price_in_euro null and you_save_percent 20 write 0x01, 9.5, 0x00, 0x01,
        // 20. The reader consumes the bytes in the same order and restores the null.
        if (priceInEuro == null) {
            outParcel.writeByte((byte) (0x00));
        } else {
            outParcel.writeByte((byte) (0x01));
            outParcel.writeFloat(priceInEuro);
        }
        if (original_price_in_euro == null) {
            outParcel.writeByte((byte) (0x00));
        } else {
            outParcel.writeByte((byte) (0x01));
            outParcel.writeFloat(original_price_in_euro);
        }
        if (you_save_percent == null) {
            outParcel.writeByte((byte) (0x00));
        } else {
            outParcel.writeByte((byte) (0x01));
            outParcel.writeFloat(you_save_percent);
        }
        outParcel.writeString(title);
        outParcel.writeString(description);
        // writeValue tags buyerProtection and rarity with their types, so either can be null and
        // still round-trip through readValue.
        outParcel.writeValue(buyerProtection);
        outParcel.writeString(exterior);
        outParcel.writeValue(rarity);
        // Paired with readStringMap in the parcel constructor; both calls must stay at the end of
        // their methods.
        writeStringMap(photoUrls, outParcel);
    }
}
