/*
 * Models a category entry from the JSON API, with title, images, lowest price, dates, links and an
 * optional euro price, and makes it Parcelable. It extends JsonBaseLandavo, so both the parcel
 * writer and the Parcel constructor handle the base class's own state before the category fields.
 * Nullable boxed values are framed with a presence byte so that null survives the round trip, and
 * the photo map goes through the inherited string-map helpers.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import net.landavo.rest.json.base.JsonBaseLandavo;

public class JsonCategory extends JsonBaseLandavo implements Parcelable {

    @JsonProperty("category_id")
    private Integer categoryId;

    @JsonProperty("title")
    private String title;

    @JsonProperty("photo_url")
    private String photoUrl;

    @JsonProperty("lower_price")
    private JsonPrice lowerPrice;

    @JsonProperty("date")
    private String releaseDate;

    @JsonProperty("counter_date")
    private String counterDate;

    @JsonProperty("target_url")
    private String targetUrl;

    @JsonProperty("banner_id")
    private String bannerId;

    /**
     * Boxed so that an absent value stays null rather than 0; the parcel code keeps that
     * difference with a flag byte.
     */
    @JsonProperty("lower_price_in_euro")
    private Float priceInEuro;

    @JsonProperty("product_id")
    private String productId;

    @JsonProperty("photo_urls")
    private Map<String, String> photoUrls;

    public void setPriceInEuro(Float priceInEuro) {
        this.priceInEuro = priceInEuro;
    }

    public String getProductId(){
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public JsonPrice getLowerPrice() {
        return lowerPrice;
    }

    public void setLowerPrice(JsonPrice lowerPrice) {
        this.lowerPrice = lowerPrice;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getCounterDate() {
        return counterDate;
    }

    public void setCounterDate(String counterDate) {
        this.counterDate = counterDate;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public Map<String, String> getPhotoUrls() {
        return photoUrls;
    }

    public void setPhotoUrls(Map<String, String> photoUrls) {
        this.photoUrls = photoUrls;
    }

    public Float getPriceInEuro() {
        return priceInEuro;
    }

    public JsonCategory(boolean callRefreshToken) {
        super(callRefreshToken);
    }

    /**
     * Same as JsonCategory(false): the base class receives false.
     */
    public JsonCategory() {
        super(false);

    }

    protected JsonCategory(Parcel in) {
        // Base-class state comes first, matching super.writeToParcel at the start of
        // writeToParcel. The remaining reads follow the write order exactly, which differs from
        // the field declaration order (productId comes right after title); a mismatch would shift
        // every later value.
        super.readFromParcell(in);
        // A leading byte 0 means categoryId was null; any other byte means an int follows. For
        // example, bytes 1 then 42 restore categoryId = 42.
        categoryId = in.readByte() == 0 ? null : in.readInt();
        title = in.readString();
        productId = in.readString();
        photoUrl = in.readString();
        lowerPrice = in.readParcelable(JsonPrice.class.getClassLoader());
        releaseDate = in.readString();
        counterDate = in.readString();
        targetUrl = in.readString();
        bannerId = in.readString();
        // Only flag byte 1 is followed by a float; when the flag is 0 the field keeps its default
        // null.
        if (in.readByte() == 1) {
            priceInEuro = in.readFloat();
        }
        this.photoUrls = readStringMap(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        // A presence byte goes before the Integer because writeInt cannot carry null, and unboxing
        // a null here would throw.
        if (categoryId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(categoryId);
        }
        dest.writeString(title);
        dest.writeString(productId);
        dest.writeString(photoUrl);
        // The nested price is written as a Parcelable together with its class name, so the reader
        // uses readParcelable with a class loader that can find JsonPrice.
        dest.writeParcelable(lowerPrice, 0);
        dest.writeString(releaseDate);
        dest.writeString(counterDate);
        dest.writeString(targetUrl);
        dest.writeString(bannerId);
        if (priceInEuro == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(priceInEuro);
        }
        this.writeStringMap(photoUrls, dest);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<JsonCategory> CREATOR = new Parcelable.Creator<JsonCategory>() {
        @Override
        public JsonCategory createFromParcel(Parcel in) {
            return new JsonCategory(in);
        }

        @Override
        public JsonCategory[] newArray(int size) {
            return new JsonCategory[size];
        }
    };
}
