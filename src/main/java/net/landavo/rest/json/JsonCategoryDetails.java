/*
 * Carries the full detail view of a category from the JSON API: text and HTML descriptions,
 * gallery, genres, properties, image map, seller offers, a note and a share link. It extends
 * JsonBaseLandavo and is Parcelable. writeToParcel and the Parcel constructor walk the same fixed
 * sequence: base state, scalar strings, flagged lists, the photo map, the first seller page,
 * recommended sellers, and finally activation details. Lists are framed with a flag byte, so a
 * null list and an empty list stay distinct after transfer.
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

public class JsonCategoryDetails extends JsonBaseLandavo implements Parcelable {

    /**
     * Primitive int, so a value absent from the JSON leaves 0, and the parcel carries it with no
     * null flag.
     */
    @JsonProperty("category_id")
    private int categoryId;

    @JsonProperty("title")
    private String title;

    @JsonProperty("gallery")
    private List<JsonGalleryItem> gallery;

    @JsonProperty("photo_url")
    private String photoUrl;

    @JsonProperty("activation_details")
    private String activationDetails;

    @JsonProperty("description")
    private String description;

    @JsonProperty("genres")
    private List<String> genres;

    @JsonProperty("properties")
    private List<JsonProperties> properties;

    @JsonProperty("photo_urls")
    private Map<String, String> photoUrls;

    /**
     * First page of seller offers as a nested object; it travels through writeValue/readValue,
     * which record the concrete type and can hold null without an extra flag.
     */
    @JsonProperty("sellers_first_page")
    private JsonProductOffers sellers_first_page;

    @JsonProperty("sellers_recommended")
    private List<JsonSellerOffer> sellers_recommended;

    @JsonProperty("note")
    private String note;

    public void setSellers_first_page(JsonProductOffers sellers_first_page) {
        this.sellers_first_page = sellers_first_page;
    }

    public void setSellers_recommended(List<JsonSellerOffer> sellers_recommended) {
        this.sellers_recommended = sellers_recommended;
    }

    /**
     * Declared after the setters but parcelled right after note; where a field sits in the class
     * has no bearing on parcel order.
     */
    @JsonProperty("description_with_html")
    private String descriptionWithHtml;

    @JsonProperty("share_url")
    private String shareUrl;

    /**
     * Builds an instance that carries an error object for the base class; no detail fields are
     * set.
     */
    public JsonCategoryDetails(JsonLandavoError error) {
        super(error);
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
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

    public JsonCategoryDetails() {
        super(false);
    }

    public JsonCategoryDetails(boolean callRefreshToken) {
        super(callRefreshToken);
    }

    public void setDescriptionWithHtml(String descriptionWithHtml) {
        this.descriptionWithHtml = descriptionWithHtml;
    }

    protected JsonCategoryDetails(Parcel in) {
        // Reads in writeToParcel's order: base state, then categoryId, then six strings with
        // shareUrl and note among them. Inserting a field in only one of the two methods would
        // misalign every later read.
        super.readFromParcell(in);
        this.categoryId = in.readInt();
        this.title = in.readString();
        this.shareUrl = in.readString();
        this.photoUrl = in.readString();
        this.description = in.readString();
        this.note = in.readString();
        this.descriptionWithHtml = in.readString();
        // Flag 1 means a list follows, and a new ArrayList is filled from it; flag 0 leaves the
        // field null. An empty list written with flag 1 comes back as an empty list, not null.
        if (in.readByte() == 1) {
            this.genres = new ArrayList<String>();
            in.readList(this.genres, String.class.getClassLoader());
        } else {
            this.genres = null;
        }
        if (in.readByte() == 1) {
            this.properties = new ArrayList<net.landavo.rest.json.JsonProperties>();
            in.readList(this.properties, JsonProperties.class.getClassLoader());
        } else {
            this.properties = null;
        }
        if (in.readByte() == 1) {
            this.gallery = new ArrayList<JsonGalleryItem>();
            in.readList(this.gallery, JsonGalleryItem.class.getClassLoader());
        } else {
            this.gallery = null;
        }
        this.photoUrls = readStringMap(in);
        // The cast is needed because readValue returns Object; a null written by writeValue comes
        // back as null.
        this.sellers_first_page = (JsonProductOffers) in.readValue(JsonProductOffers.class.getClassLoader());
        if (in.readByte() == 1) {
            this.sellers_recommended = new ArrayList<JsonSellerOffer>();
            in.readList(this.sellers_recommended, JsonSellerOffer.class.getClassLoader());
        } else {
            this.sellers_recommended = null;
        }

        // Read last because writeToParcel writes activationDetails last, after the recommended
        // sellers block.
        activationDetails = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        dest.writeInt(this.categoryId);
        dest.writeString(this.title);
        dest.writeString(this.shareUrl);
        dest.writeString(this.photoUrl);
        dest.writeString(this.description);
        dest.writeString(this.note);
        dest.writeString(this.descriptionWithHtml);
        // Writes 0 for a null list, or 1 followed by the list, matching the flag check in the
        // constructor; the same pattern repeats for properties, gallery and sellers_recommended.
        if (genres == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.genres);
        }
        if (properties == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.properties);
        }
        if (gallery == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.gallery);
        }
        // Inherited helper paired with readStringMap in the constructor; on both sides it sits
        // between gallery and sellers_first_page.
        this.writeStringMap(photoUrls, dest);
        dest.writeValue(this.sellers_first_page);
        if (sellers_recommended == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.sellers_recommended);
        }
        dest.writeString(this.activationDetails);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<JsonCategoryDetails> CREATOR = new Parcelable.Creator<JsonCategoryDetails>() {
        @Override
        public JsonCategoryDetails createFromParcel(Parcel source) {
            return new JsonCategoryDetails(source);
        }

        @Override
        public JsonCategoryDetails[] newArray(int size) {
            return new JsonCategoryDetails[size];
        }
    };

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

    public JsonProductOffers getSellers_first_page() {
        return sellers_first_page;
    }

    public List<JsonSellerOffer> getSellers_recommended() {
        return sellers_recommended;
    }

}
