/*
 * Holds one tile read from JSON and parcels it, using JsonParcelable's helpers for the map of
 * photo URLs. Category id and price are boxed types, so a key missing from the JSON stays null
 * instead of becoming zero. writeValue and readValue keep that null through a Parcel. The write
 * method and the Parcel constructor share one field order that must not drift apart.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import net.landavo.rest.json.base.JsonParcelable;

/**
 * A tile of a banner's page: a category (categoryId set) or a single product (productId set),
 * with its title, its photo URLs by density and its lowest price in euro.
 */
public class JsonProductsAndCategories extends JsonParcelable implements Parcelable {

    @JsonProperty("category_id")
    private Integer categoryId;

    @JsonProperty("product_id")
    private String productId;

    @JsonProperty("title")
    private String title;

    /**
     * Both keys and values are strings; writeStringMap and readStringMap from JsonParcelable must
     * agree on how the map is laid out in the parcel.
     */
    @JsonProperty("photo_urls")
    private Map<String, String> photoUrls;

    /**
     * A Float rather than a float, so an absent price reads as null rather than 0.0.
     */
    @JsonProperty("lower_price_in_euro")
    private Float priceInEuro;

    public JsonProductsAndCategories() {
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public Map<String, String> getPhotoUrls() {
        return photoUrls;
    }

    public Float getPriceInEuro() {
        return priceInEuro;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null id or price null after the round trip.
        dest.writeValue(this.categoryId);
        // Plain writeString is enough here, because readString already gives back null for a null
        // string.
        dest.writeString(this.productId);
        dest.writeString(this.title);
        writeStringMap(this.photoUrls, dest);
        dest.writeValue(this.priceInEuro);
    }

    protected JsonProductsAndCategories(Parcel in) {
        // readValue returns an Object; the cast matches the Integer that writeValue stored, or
        // passes null through.
        this.categoryId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.productId = in.readString();
        this.title = in.readString();
        this.photoUrls = readStringMap(in);
        // The price is read last, as the writer wrote it last, and is cast back to Float or null.
        this.priceInEuro = (Float) in.readValue(Float.class.getClassLoader());
    }

    public static final Parcelable.Creator<JsonProductsAndCategories> CREATOR = new Parcelable.Creator<JsonProductsAndCategories>() {
        @Override
        public JsonProductsAndCategories createFromParcel(Parcel source) {
            return new JsonProductsAndCategories(source);
        }

        @Override
        public JsonProductsAndCategories[] newArray(int size) {
            return new JsonProductsAndCategories[size];
        }
    };
}
