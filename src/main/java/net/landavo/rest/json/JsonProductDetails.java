/*
 * Holds one product's details as Jackson maps them from a JSON response: identifiers, texts, lists
 * of genres, properties and attributes, several JsonPrice totals, bonus, buyer protection, a
 * gallery and a map of photo URLs. These sit on top of the base-class state of JsonBaseLandavo.
 * writeToParcel serialises the base state first and then every field in one fixed order, and the
 * Parcel constructor, invoked through CREATOR, must read them back in exactly that order. Nullable
 * lists and the boxed priceInEuro carry a one-byte presence marker, while object fields rely on
 * writeValue to encode null. findAttribute looks up an entry in the attributes list by title.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.rest.json.error.JsonLandavoError;

public class JsonProductDetails extends JsonBaseLandavo implements Parcelable {
    @JsonProperty("share_url")
    private String shareUrl;
    @JsonProperty("product_id")
    private String productId;
    @JsonProperty("parent_id")
    private String parentId;
    @JsonProperty("item_id")
    private String itemId;
    @JsonProperty("sku")
    private String sku;
    @JsonProperty("title")
    private String title;
    @JsonProperty("type")
    private String type;
    @JsonProperty("photo_url")
    private String photoUrl;
    @JsonProperty("description")
    private String description;
    @JsonProperty("description_with_html")
    private String descriptionWithHtml;
    @JsonProperty("activation_details")
    private String activation;
    @JsonProperty("genres")
    private List<String> genres;
    @JsonProperty("properties")
    private List<JsonProperties> properties;
    @JsonProperty("attributes")
    private List<JsonProductAttributes> attributes;
    @JsonProperty("bonus")
    private JsonBonus bonus;
    @JsonProperty("price")
    private JsonPrice price;
    /**
     * Boxed so that an absent price can stay null. A primitive float could not tell a missing
     * value from 0.
     */
    @JsonProperty("price_in_euro")
    private Float priceInEuro;
    @JsonProperty("sub_total_excluding_tax_with_optional_buyer_protection")
    private JsonPrice subTotalExclTaxWithBP;
    @JsonProperty("sub_total_including_tax_with_optional_buyer_protection")
    private JsonPrice subTotalInclTaxWithBP;
    @JsonProperty("sub_total")
    private JsonPrice subTotal;
    /**
     * Primitive, so it stays 0 when the key is missing from the JSON.
     */
    @JsonProperty("product_count")
    private int count;
    @JsonProperty("buyer_protection")
    private JsonBuyerProtection buyerProtection;
    @JsonProperty("gallery")
    private List<JsonGalleryItem> gallery;
    /**
     * This map is not parceled with writeList. It goes through writeStringMap and readStringMap,
     * which are inherited from the base class chain.
     */
    @JsonProperty("photo_urls")
    private Map<String, String> photoUrls;

    /**
     * Builds an instance that carries only an error, handing that error to the base class.
     */
    public JsonProductDetails(JsonLandavoError error) {
        super(error);
    }

    /**
     * Jackson can instantiate through this no-argument constructor, which passes false to the base
     * class.
     */
    public JsonProductDetails() {
        super(false);
    }

    public JsonProductDetails(boolean created) {
        super(created);
    }


    public JsonPrice getSubTotalExclTaxWithBP() {
        return subTotalExclTaxWithBP;
    }

    public JsonPrice getSubTotalInclTaxWithBP() {
        return subTotalInclTaxWithBP;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order differs from the field declaration order; for example, shareUrl comes
        // after type rather than first. The constructor below mirrors this order, so any new field
        // must be added at the same position in both methods.
        super.writeToParcel(dest);
        dest.writeString(this.productId);
        dest.writeString(this.parentId);
        dest.writeString(this.itemId);
        dest.writeString(this.sku);
        dest.writeString(this.title);
        dest.writeString(this.type);
        dest.writeString(this.shareUrl);
        dest.writeString(this.photoUrl);
        dest.writeString(this.description);
        dest.writeString(this.descriptionWithHtml);
        dest.writeString(this.activation);
        // Each list is preceded by a marker byte, 0 for null and 1 for present, so the reader can
        // tell a null list from an empty one.
        if (genres == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(genres);
        }
        if (properties == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(properties);
        }
        if (attributes == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(attributes);
        }
        // writeValue writes a type tag before each object, which covers null without a separate
        // marker.
        dest.writeValue(this.bonus);
        dest.writeValue(this.price);
        // A null Float cannot be passed to writeFloat, so a marker byte decides whether a float
        // follows.
        if (priceInEuro == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(priceInEuro);
        }
        dest.writeValue(this.subTotalExclTaxWithBP);
        dest.writeValue(this.subTotalInclTaxWithBP);
        dest.writeValue(this.subTotal);
        dest.writeInt(this.count);
        dest.writeValue(this.buyerProtection);
        if (gallery == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(gallery);
        }
        // The photo URL map is the last item in the parcel, so the reader must consume everything
        // before it first.
        writeStringMap(this.photoUrls, dest);
    }

    protected JsonProductDetails(Parcel in) {
        // The base-class fields are read first because writeToParcel wrote them first.
        super.readFromParcell(in);
        this.productId = in.readString();
        this.parentId = in.readString();
        this.itemId = in.readString();
        this.sku = in.readString();
        this.title = in.readString();
        this.type = in.readString();
        this.shareUrl = in.readString();
        this.photoUrl = in.readString();
        this.description = in.readString();
        this.descriptionWithHtml = in.readString();
        this.activation = in.readString();
        // Only a marker of exactly 1 rebuilds a list; 0 leaves the field null.
        if (in.readByte() == 1) {
            this.genres = new ArrayList<String>();
            in.readList(this.genres, String.class.getClassLoader());
        } else {
            this.genres = null;
        }
        if (in.readByte() == 1) {
            this.properties = new ArrayList<JsonProperties>();
            in.readList(this.properties, JsonProperties.class.getClassLoader());
        } else {
            this.properties = null;
        }
        if (in.readByte() == 1) {
            this.attributes = new ArrayList<JsonProductAttributes>();
            in.readList(this.attributes, JsonProductAttributes.class.getClassLoader());
        } else {
            this.attributes = null;
        }
        this.bonus = (JsonBonus) in.readValue(JsonBonus.class.getClassLoader());
        this.price = (JsonPrice) in.readValue(JsonPrice.class.getClassLoader());
        // A 0 marker restores null and reads no float. Any other byte reads the float that
        // writeToParcel wrote after its 1.
        this.priceInEuro = in.readByte() == 0 ? null : in.readFloat();
        this.subTotalExclTaxWithBP = (JsonPrice) in.readValue(JsonPrice.class.getClassLoader());
        this.subTotalInclTaxWithBP = (JsonPrice) in.readValue(JsonPrice.class.getClassLoader());
        this.subTotal = (JsonPrice) in.readValue(JsonPrice.class.getClassLoader());
        // count is parceled as a plain int, so every value round-trips, including 0.
        this.count = in.readInt();
        this.buyerProtection = (JsonBuyerProtection) in.readValue(JsonBuyerProtection.class.getClassLoader());
        if (in.readByte() == 1) {
            this.gallery = new ArrayList<JsonGalleryItem>();
            in.readList(this.gallery, JsonGalleryItem.class.getClassLoader());
        } else {
            this.gallery = null;
        }
        this.photoUrls = readStringMap(in);
    }

    public static final Parcelable.Creator<JsonProductDetails> CREATOR = new Parcelable.Creator<JsonProductDetails>() {
        @Override
        public JsonProductDetails createFromParcel(Parcel source) {
            return new JsonProductDetails(source);
        }

        @Override
        public JsonProductDetails[] newArray(int size) {
            return new JsonProductDetails[size];
        }
    };

    /**
     * Scans attributes in list order and returns the first whose title equals the argument, so
     * with duplicate titles the earliest one wins. Returns null when nothing matches. For titles
     * ["Region", "Platform"], findAttribute("Platform") returns the second entry. Requires
     * attributes, and every title checked before a match, to be non-null, because both are
     * dereferenced. A null argument never matches.
     */
    public JsonProductAttributes findAttribute(String title) {
        for (JsonProductAttributes attr : attributes) {
            if (attr.getTitle().equals(title)) {
                return attr;
            }
        }
        return null;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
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

    public List<String> getGenres() {
        return genres;
    }

    public void setGenres(List<String> genres) {
        this.genres = genres;
    }

    public List<JsonProperties> getProperties() {
        return properties;
    }

    public void setProperties(List<JsonProperties> properties) {
        this.properties = properties;
    }

    public List<JsonProductAttributes> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<JsonProductAttributes> attributes) {
        this.attributes = attributes;
    }

    public JsonBonus getBonus() {
        return bonus;
    }

    public void setBonus(JsonBonus bonus) {
        this.bonus = bonus;
    }

    public JsonPrice getPrice() {
        return price;
    }

    public void setPrice(JsonPrice price) {
        this.price = price;
    }

    public JsonPrice getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(JsonPrice subTotal) {
        this.subTotal = subTotal;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getActivation() {
        return activation;
    }

    public void setActivation(String activation) {
        this.activation = activation;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getDescriptionWithHtml() {
        return descriptionWithHtml;
    }

    public JsonBuyerProtection getBuyerProtection() {
        return buyerProtection;
    }

    public void setBuyerProtection(JsonBuyerProtection buyerProtection) {
        this.buyerProtection = buyerProtection;
    }

    public Map<String, String> getPhotoUrls() {
        return photoUrls;
    }

    public void setPhotoUrls(Map<String, String> photoUrls) {
        this.photoUrls = photoUrls;
    }

    public List<JsonGalleryItem> getGallery() {
        return gallery;
    }

    public void setGallery(List<JsonGalleryItem> gallery) {
        this.gallery = gallery;
    }

    public void setDescriptionWithHtml(String descriptionWithHtml) {
        this.descriptionWithHtml = descriptionWithHtml;
    }

    public void setPriceInEuro(Float priceInEuro) {
        this.priceInEuro = priceInEuro;
    }

    public void setSubTotalExclTaxWithBP(JsonPrice subTotalExclTaxWithBP) {
        this.subTotalExclTaxWithBP = subTotalExclTaxWithBP;
    }

    public void setSubTotalInclTaxWithBP(JsonPrice subTotalInclTaxWithBP) {
        this.subTotalInclTaxWithBP = subTotalInclTaxWithBP;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Can be null, either because the key was absent from the JSON or because a null value was
     * parceled and restored.
     */
    public Float getPriceInEuro() {
        return priceInEuro;
    }
}
