/*
 * Holds the detailed view of one product template as parsed from JSON. It includes a numeric id,
 * title, share and photo links, plain and HTML descriptions, a note, genres, properties, gallery
 * items, a map of photo URLs, activation details and a suggested euro price. It travels between
 * Android components as a Parcelable. The Parcel constructor must read the base state and every
 * field in the exact order writeToParcel writes them. The three lists each sit behind a presence
 * byte, the photo map goes through the inherited string map helpers, and the price comes last.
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

public class JsonTemplatePreview extends JsonBaseLandavo implements Parcelable {

    /**
     * Bound to the JSON key category_id, while the field and its accessors are named productId.
     */
    @JsonProperty("category_id")
    private int productId;
    @JsonProperty("title")
    private String title;
    @JsonProperty("share_url")
    private String shareUrl;
    @JsonProperty("photo_url")
    private String photoUrl;
    @JsonProperty("description")
    private String description;
    @JsonProperty("note")
    private String note;
    @JsonProperty("description_with_html")
    private String descriptionWithHtml;
    @JsonProperty("genres")
    private List<String> genres;
    @JsonProperty("properties")
    private List<JsonProperties> properties;
    @JsonProperty("gallery")
    private List<JsonGalleryItem> gallery;
    @JsonProperty("photo_urls")
    private Map<String, String> photoUrls;
    @JsonProperty("activation_details")
    private String activationDetails;
    @JsonProperty("suggested_price_in_euro")
    private float suggestedPriceInEuro;

    public JsonTemplatePreview(JsonLandavoError error) {
        super(error);
    }

    public JsonTemplatePreview() {
        super(false);
    }

    public JsonTemplatePreview(boolean error) {
        super(error);
    }

    /**
     * Order: base state, int id, six strings, three flagged lists, the map, one more string, then
     * the float price. Example: with genres null and gallery empty, the stream holds byte 0 for
     * genres and byte 1 plus an empty list for gallery, and both come back as they were.
     */
    protected JsonTemplatePreview(Parcel in) {
        super.readFromParcell(in);
        productId = in.readInt();
        title = in.readString();
        shareUrl = in.readString();
        photoUrl = in.readString();
        description = in.readString();
        note = in.readString();
        descriptionWithHtml = in.readString();
        // Byte 1 means a list of strings follows, and 0 restores null.
        if (in.readByte() == 0x01) {
            genres = new ArrayList<>();
            in.readList(genres, String.class.getClassLoader());
        } else {
            genres = null;
        }
        // Properties and gallery elements are read with their own class's loader, which readList
        // uses to resolve the element classes found in the stream.
        if (in.readByte() == 0x01) {
            properties = new ArrayList<>();
            in.readList(properties, JsonProperties.class.getClassLoader());
        } else {
            properties = null;
        }
        if (in.readByte() == 0x01) {
            gallery = new ArrayList<>();
            in.readList(gallery, JsonGalleryItem.class.getClassLoader());
        } else {
            gallery = null;
        }
        // Inherited map helper, called at the same position where writeToParcel calls
        // writeStringMap.
        photoUrls = readStringMap(in);
        activationDetails = in.readString();
        // The price is the last value, so writeToParcel must also end with writeFloat.
        suggestedPriceInEuro = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base state goes first, matching readFromParcell at the start of the Parcel constructor.
        super.writeToParcel(dest);
        dest.writeInt(productId);
        dest.writeString(title);
        dest.writeString(shareUrl);
        dest.writeString(photoUrl);
        dest.writeString(description);
        dest.writeString(note);
        dest.writeString(descriptionWithHtml);
        if (genres == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(genres);
        }
        if (properties == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(properties);
        }
        if (gallery == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(gallery);
        }
        writeStringMap(photoUrls, dest);
        dest.writeString(activationDetails);
        dest.writeFloat(suggestedPriceInEuro);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android reads this static field to recreate instances from a Parcel.
     */
    public static final Creator<JsonTemplatePreview> CREATOR = new Creator<JsonTemplatePreview>() {
        @Override
        public JsonTemplatePreview createFromParcel(Parcel in) {
            return new JsonTemplatePreview(in);
        }

        @Override
        public JsonTemplatePreview[] newArray(int size) {
            return new JsonTemplatePreview[size];
        }
    };

    /**
     * Returns the value parsed from category_id in the JSON, or 0 if that key was absent.
     */
    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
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

    public Map<String, String> getPhotoUrls() {
        return photoUrls;
    }

    public void setPhotoUrls(Map<String, String> photoUrls) {
        this.photoUrls = photoUrls;
    }

    public String getDescriptionWithHtml() {
        return descriptionWithHtml;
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

    public String getActivationDetails() {
        return activationDetails;
    }

    public void setActivationDetails(String activationDetails) {
        this.activationDetails = activationDetails;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Parsed from suggested_price_in_euro. It stays 0 when the key is absent, since Java
     * initializes float fields to 0.
     */
    public float getSuggestedPriceInEuro() {
        return suggestedPriceInEuro;
    }

    public void setSuggestedPriceInEuro(float suggestedPriceInEuro) {
        this.suggestedPriceInEuro = suggestedPriceInEuro;
    }
}
