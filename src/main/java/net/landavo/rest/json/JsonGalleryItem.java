/*
 * Represents one gallery entry: a type, a full URL, a thumbnail URL and a string-keyed map of
 * further thumbnail URLs, on top of JsonBaseLandavo's shared state. Parcelling writes the base
 * state first, then the three strings, then the map through the base helper writeStringMap. The
 * Parcel constructor reverses this in the same order, using readFromParcell and readStringMap.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import net.landavo.rest.json.base.JsonBaseLandavo;

public class JsonGalleryItem extends JsonBaseLandavo implements Parcelable {

    @JsonProperty("type")
    private String type;
    @JsonProperty("url")
    private String url;
    @JsonProperty("url_thumb")
    private String urlThumb;
    /**
     * Both keys and values are strings; the map is written and read by the inherited
     * writeStringMap and readStringMap pair, so both sides must keep using those helpers for the
     * layout to match.
     */
    @JsonProperty("thumbnail_urls")
    private Map<String, String> thumbnailUrls;

    public JsonGalleryItem() {
    }

    protected JsonGalleryItem(Parcel in) {
        super.readFromParcell(in);
        this.type = in.readString();
        this.url = in.readString();
        this.urlThumb = in.readString();
        this.thumbnailUrls = readStringMap(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        dest.writeString(this.type);
        dest.writeString(this.url);
        dest.writeString(this.urlThumb);
        writeStringMap(this.thumbnailUrls, dest);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<JsonGalleryItem> CREATOR = new Creator<JsonGalleryItem>() {
        @Override
        public JsonGalleryItem createFromParcel(Parcel source) {
            return new JsonGalleryItem(source);
        }

        @Override
        public JsonGalleryItem[] newArray(int size) {
            return new JsonGalleryItem[size];
        }
    };

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlThumb() {
        return urlThumb;
    }

    public void setUrlThumb(String urlThumb) {
        this.urlThumb = urlThumb;
    }

    public Map<String, String> getThumbnailUrls() {
        return thumbnailUrls;
    }

    public void setThumbnailUrls(Map<String, String> thumbnailUrls) {
        this.thumbnailUrls = thumbnailUrls;
    }
}
