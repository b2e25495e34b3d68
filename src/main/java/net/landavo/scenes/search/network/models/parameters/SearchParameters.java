/*
 * Collects optional search filters, paging and sort settings as boxed fields, so each one can stay
 * null to mean not set. Callers fill it through setters, and Gson maps it to the snake_case keys;
 * with Gson's default settings, null fields are left out of the output. As a Parcelable it can be
 * passed between screens, with the Parcel constructor reading the twelve fields in the order
 * writeToParcel writes them.
 */
package net.landavo.scenes.search.network.models.parameters;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SearchParameters implements Parcelable {

    @SerializedName("min_threshold")
    private Float threshold;
    @SerializedName("price_from")
    private Float priceFrom;
    @SerializedName("price_to")
    private Float priceTo;
    @SerializedName("metacritic_score_from")
    private Integer metacriticScoreFrom;
    @SerializedName("platform")
    private Integer platform;
    @SerializedName("region")
    private Integer region;
    /**
     * Three states: null means unset, otherwise true or false.
     */
    @SerializedName("hide_out_of_stock")
    private Boolean hideOutOfStock;
    @SerializedName("page")
    private Integer page;
    @SerializedName("limit")
    private Integer limit;
    @SerializedName("sort_field")
    private String sortField;
    @SerializedName("sort_dir")
    private String sortDir;
    /**
     * A single string, not a list, both in JSON and in the Parcel.
     */
    @SerializedName("genres")
    private String genres;

    /**
     * Every field starts null, so an instance with no setters called produces no keys under
     * default Gson output.
     */
    public SearchParameters() {}

    public Float getThreshold() {
        return threshold;
    }

    public void setThreshold(Float threshold) {
        this.threshold = threshold;
    }

    public Float getPriceFrom() {
        return priceFrom;
    }

    public void setPriceFrom(Float priceFrom) {
        this.priceFrom = priceFrom;
    }

    public Float getPriceTo() {
        return priceTo;
    }

    public void setPriceTo(Float priceTo) {
        this.priceTo = priceTo;
    }

    public Integer getMetacriticScoreFrom() {
        return metacriticScoreFrom;
    }

    public void setMetacriticScoreFrom(Integer metacriticScoreFrom) {
        this.metacriticScoreFrom = metacriticScoreFrom;
    }

    public Integer getPlatform() {
        return platform;
    }

    public void setPlatform(Integer platform) {
        this.platform = platform;
    }

    public Integer getRegion() {
        return region;
    }

    public void setRegion(Integer region) {
        this.region = region;
    }

    /**
     * Returns the boxed value, which stays null until setHideOutOfStock is called; unboxing a null
     * result in a condition throws NullPointerException.
     */
    public Boolean isHideOutOfStock() {
        return hideOutOfStock;
    }

    public void setHideOutOfStock(Boolean hideOutOfStock) {
        this.hideOutOfStock = hideOutOfStock;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public String getSortField() {
        return sortField;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    public String getSortDir() {
        return sortDir;
    }

    public void setSortDir(String sortDir) {
        this.sortDir = sortDir;
    }

    public String getGenres() {
        return genres;
    }

    public void setGenres(String genres) {
        this.genres = genres;
    }

    /*********************************************************
     *   **** Implementation for Parcelable interface ****
     ***********************************************************/

    protected SearchParameters(Parcel in) {
        // readValue restores each boxed number or Boolean, including null, because writeValue
        // records a type tag with the value; the strings come last via readString, which also
        // keeps null. The sequence must stay identical to writeToParcel, since Parcel reads are
        // positional.
        threshold = (Float) in.readValue(Float.class.getClassLoader());
        priceFrom = (Float) in.readValue(Float.class.getClassLoader());
        priceTo = (Float) in.readValue(Float.class.getClassLoader());
        metacriticScoreFrom = (Integer) in.readValue(Integer.class.getClassLoader());
        platform = (Integer) in.readValue(Integer.class.getClassLoader());
        region = (Integer) in.readValue(Integer.class.getClassLoader());
        hideOutOfStock = (Boolean) in.readValue(Boolean.class.getClassLoader());
        page = (Integer) in.readValue(Integer.class.getClassLoader());
        limit = (Integer) in.readValue(Integer.class.getClassLoader());
        sortField = in.readString();
        sortDir = in.readString();
        genres = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero: none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nine writeValue calls, then three writeString calls; a new field must take the same
        // position here and in the Parcel constructor.
        dest.writeValue(threshold);
        dest.writeValue(priceFrom);
        dest.writeValue(priceTo);
        dest.writeValue(metacriticScoreFrom);
        dest.writeValue(platform);
        dest.writeValue(region);
        dest.writeValue(hideOutOfStock);
        dest.writeValue(page);
        dest.writeValue(limit);
        dest.writeString(sortField);
        dest.writeString(sortDir);
        dest.writeString(genres);
    }

    /**
     * Static CREATOR required by Parcelable; Android finds it by name when unparcelling.
     */
    public static final Creator<SearchParameters> CREATOR = new Creator<SearchParameters>() {
        @Override
        public SearchParameters createFromParcel(Parcel in) {
            return new SearchParameters(in);
        }

        @Override
        public SearchParameters[] newArray(int size) {
            return new SearchParameters[size];
        }
    };
}
