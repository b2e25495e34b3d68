/*
 * Holds one category hit from a search response: Gson fills the fields from the snake_case keys,
 * the getters expose them read-only, and the Parcelable half lets an instance travel in an Intent
 * or Bundle. The Parcel constructor must read fields in exactly the order writeToParcel writes
 * them, so any new field needs the same slot in both methods.
 */
package net.landavo.scenes.search.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Search hit for one category, filled from JSON via the SerializedName keys. Every field is
 * nullable, so callers must check before unboxing.
 */
public class SearchCategory implements Parcelable {
    @SerializedName("category_id")
    private Integer categoryId;
    @SerializedName("name")
    private String name;
    @SerializedName("min_price")
    private Double minPrice;
    @SerializedName("official_price")
    private Double officialPrice;
    @SerializedName("official_price_platform")
    private String officialPricePlatform;
    @SerializedName("platform")
    private Integer platformId;
    @SerializedName("region")
    private Integer regionId;
    @SerializedName("region_image_url")
    private String regionImage;
    @SerializedName("media_images_urls")
    private List<String> mediaImagesUrls;
    @SerializedName("media_videos_urls")
    private List<String> mediaVideosUrls;
    @SerializedName("category_image_url")
    private String categoryImageUrl;
    @SerializedName("metacritic_score")
    private Integer metacriticScore;


    public SearchCategory() {
    }

    /**
     * Sets every field except metacriticScore, which this constructor leaves null; only Gson or
     * the Parcel constructor fills it.
     */
    public SearchCategory(Integer categoryId, String name, Double minPrice, Double officialPrice, String officialPricePlatform, Integer platformId, Integer regionId, String regionImage, List<String> mediaImagesUrls, List<String> mediaVideosUrls, String categoryImageUrl) {
        this.categoryId = categoryId;
        this.name = name;
        this.minPrice = minPrice;
        this.officialPrice = officialPrice;
        this.officialPricePlatform = officialPricePlatform;
        this.platformId = platformId;
        this.regionId = regionId;
        this.regionImage = regionImage;
        this.mediaImagesUrls = mediaImagesUrls;
        this.mediaVideosUrls = mediaVideosUrls;
        this.categoryImageUrl = categoryImageUrl;
    }


    public Integer getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public Double getMinPrice() {
        return minPrice;
    }

    public Double getOfficialPrice() {
        return officialPrice;
    }

    public String getOfficialPricePlatform() {
        return officialPricePlatform;
    }

    public Integer getPlatformId() {
        return platformId;
    }

    public Integer getRegionId() {
        return regionId;
    }

    public String getRegionImage() {
        return regionImage;
    }

    /**
     * Returns the field itself, not a copy, so changes made by the caller show through this
     * object.
     */
    public List<String> getMediaImagesUrls() {
        return mediaImagesUrls;
    }

    public List<String> getMediaVideosUrls() {
        return mediaVideosUrls;
    }

    public String getCategoryImageUrl() {
        return categoryImageUrl;
    }

    public Integer getMetacriticScore() {
        return metacriticScore;
    }

    /*********************************************************
     *   **** Implementation for Parcelable interface ****
     ***********************************************************/

    protected SearchCategory(Parcel in) {
        // Boxed numbers go through readValue, so a null written by writeValue comes back as null
        // instead of 0; readString and createStringArrayList likewise return null for a null
        // written value. The twelve reads mirror writeToParcel one for one: swapping two of them
        // would hand a value to the wrong field or throw ClassCastException on the cast.
        categoryId = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        minPrice = (Double) in.readValue(Double.class.getClassLoader());
        officialPrice = (Double) in.readValue(Double.class.getClassLoader());
        officialPricePlatform = in.readString();
        platformId = (Integer) in.readValue(Integer.class.getClassLoader());
        regionId = (Integer) in.readValue(Integer.class.getClassLoader());
        regionImage = in.readString();
        mediaImagesUrls = in.createStringArrayList();
        mediaVideosUrls = in.createStringArrayList();
        categoryImageUrl = in.readString();
        metacriticScore = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each boxed number with its type, which is what lets a null survive the
        // round trip; the lists use writeStringList, which stores null as a null list rather than
        // an empty one.
        dest.writeValue(categoryId);
        dest.writeString(name);
        dest.writeValue(minPrice);
        dest.writeValue(officialPrice);
        dest.writeString(officialPricePlatform);
        dest.writeValue(platformId);
        dest.writeValue(regionId);
        dest.writeString(regionImage);
        dest.writeStringList(mediaImagesUrls);
        dest.writeStringList(mediaVideosUrls);
        dest.writeString(categoryImageUrl);
        dest.writeValue(metacriticScore);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances, including inside
     * typed lists such as SearchResult's items; newArray only allocates an array of nulls.
     */
    public static final Creator<SearchCategory> CREATOR = new Creator<SearchCategory>() {
        @Override
        public SearchCategory createFromParcel(Parcel in) {
            return new SearchCategory(in);
        }

        @Override
        public SearchCategory[] newArray(int size) {
            return new SearchCategory[size];
        }
    };

}
