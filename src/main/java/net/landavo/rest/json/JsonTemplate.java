/*
 * Holds a product template's title, regional limitation, product id, photo URL and a map of
 * further photo URLs. These are parsed from JSON and passed as a Parcelable on top of the base
 * class state. Writing puts the base state first, then four strings, then the map through the
 * inherited writeStringMap. The Parcel constructor mirrors this with readFromParcell, four
 * readString calls and readStringMap, so the two map helpers must stay at the same position.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import net.landavo.rest.json.base.JsonBaseLandavo;

public class JsonTemplate extends JsonBaseLandavo implements Parcelable {

    @JsonProperty("title")
    private String title;
    @JsonProperty("regional_limitation")
    private String regionalLimitation;
    @JsonProperty("product_id")
    private String productId;
    @JsonProperty("photo_url")
    private String photoUrl;
    @JsonProperty("photo_urls")
    private Map<String, String> photoUrls;

    /**
     * Passes false to the base constructor. Jackson uses this constructor before it sets the
     * annotated fields.
     */
    public JsonTemplate() {
        super(false);
    }

    public JsonTemplate(boolean error) {
        super(error);
    }

    /**
     * The reading order must equal the write order below. A string added to writeToParcel without
     * a matching readString here would shift every later value, including the map.
     */
    protected JsonTemplate(Parcel in) {
        super.readFromParcell(in);
        title = in.readString();
        regionalLimitation = in.readString();
        productId = in.readString();
        photoUrl = in.readString();
        photoUrls = readStringMap(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base state first, mirrored by readFromParcell at the start of the Parcel constructor.
        super.writeToParcel(dest);
        dest.writeString(title);
        dest.writeString(regionalLimitation);
        dest.writeString(productId);
        dest.writeString(photoUrl);
        writeStringMap(photoUrls, dest);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<JsonTemplate> CREATOR = new Creator<JsonTemplate>() {
        @Override
        public JsonTemplate createFromParcel(Parcel in) {
            return new JsonTemplate(in);
        }

        @Override
        public JsonTemplate[] newArray(int size) {
            return new JsonTemplate[size];
        }
    };

    public String getRegionalLimitation() {
        return regionalLimitation;
    }

    public void setRegionalLimitation(String regionalLimitation) {
        this.regionalLimitation = regionalLimitation;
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

    public String getPhotoUrl() {
        return photoUrl;
    }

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
