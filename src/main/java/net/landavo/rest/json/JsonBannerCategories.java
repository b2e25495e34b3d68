/*
 * Banner page payload with image and target URLs, a counter date string, paging numbers and a list
 * of JsonProductsAndCategories, deserialized by Jackson and made Parcelable for Android. The
 * nullable Integers use self-describing values and the nested list uses typed-list calls, so the
 * write and read sides must keep the same order and use matching call pairs.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import net.landavo.rest.json.base.JsonBaseLandavo;

public class JsonBannerCategories extends JsonBaseLandavo implements Parcelable {

    /**
     * Jackson builds instances through this constructor, which starts with success false.
     */
    public JsonBannerCategories() {
        super(false);
    }

    public JsonBannerCategories(boolean success) {
        super(success);
    }

    @JsonProperty(value = "photo_url")
    private String photoUrl;

    @JsonProperty(value = "target_url")
    private String targetUrl;

    /**
     * Kept as the string from the JSON, and nothing here parses it.
     */
    @JsonProperty(value = "counter_date")
    private String counterDate;

    /**
     * Boxed Integers so that absent paging values stay null; writeValue and readValue carry that
     * null through the parcel.
     */
    @JsonProperty(value = "page_number")
    private Integer pageNumber;

    @JsonProperty(value = "page_count")
    private Integer pageCount;

    @JsonProperty(value = "products_and_categories")
    private List<JsonProductsAndCategories> jsonProductsAndCategories;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getCounterDate() {
        return counterDate;
    }

    public void setCounterDate(String counterDate) {
        this.counterDate = counterDate;
    }

    public Integer getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public Integer getPageCount() {
        return pageCount;
    }

    public void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }

    public List<JsonProductsAndCategories> getJsonProductsAndCategories() {
        return jsonProductsAndCategories;
    }

    public void setJsonProductsAndCategories(List<JsonProductsAndCategories> jsonProductsAndCategories) {
        this.jsonProductsAndCategories = jsonProductsAndCategories;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);

        dest.writeString(photoUrl);
        dest.writeString(targetUrl);
        dest.writeString(counterDate);
        dest.writeValue(pageNumber);
        dest.writeValue(pageCount);
        // writeTypedList writes each element through its own writeToParcel without class names. A
        // null list becomes a -1 length, which createTypedArrayList reads back as null.
        dest.writeTypedList(jsonProductsAndCategories);

    }

    /**
     * Reads mirror writeToParcel: base fields, three strings, two values, then the typed list
     * built with JsonProductsAndCategories.CREATOR, which must match the typed write.
     */
    protected JsonBannerCategories(Parcel in) {
        super.readFromParcell(in);

        this.photoUrl = in.readString();
        this.targetUrl = in.readString();
        this.counterDate = in.readString();
        this.pageNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pageCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.jsonProductsAndCategories = in.createTypedArrayList(JsonProductsAndCategories.CREATOR);
    }

    /**
     * Android rebuilds instances through this CREATOR, which delegates to the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<JsonBannerCategories> CREATOR = new Parcelable.Creator<JsonBannerCategories>() {
        @Override
        public JsonBannerCategories createFromParcel(Parcel source) {
            return new JsonBannerCategories(source);
        }

        @Override
        public JsonBannerCategories[] newArray(int size) {
            return new JsonBannerCategories[size];
        }
    };
}
