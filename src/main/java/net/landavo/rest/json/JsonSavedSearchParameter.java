/*
 * Holds one saved search's filter settings as a plain Jackson-bound bean. Each private field is
 * filled from the JSON key named in its @JsonProperty, and the getters and setters only read or
 * replace that field. Unlike the other models here it does not implement Parcelable, so it travels
 * only as JSON and never through an Android Parcel.
 */
package net.landavo.rest.json;

import com.fasterxml.jackson.annotation.JsonProperty;

import net.landavo.rest.json.base.JsonBaseLandavo;

public class JsonSavedSearchParameter extends JsonBaseLandavo {
    /**
     * Text fields stay null when the JSON omits their keys. The int and boolean fields below stay
     * at 0 and false, so a missing key cannot be told apart from an explicit zero or false.
     */
    @JsonProperty("advancedSearchAttribute")
    private String advancedSearchAttribute;
    @JsonProperty("advancedSearchPhrase")
    private String advancedSearchPhrase;
    /**
     * A genre id and a plain genre value (advancedSearchGenre below) are separate JSON keys, and
     * nothing here keeps the two in step.
     */
    @JsonProperty("advancedSearchGenreId")
    private int advancedSearchGenreId;
    /**
     * Likewise separate from advancedSearchPlatform; setting one leaves the other untouched.
     */
    @JsonProperty("currentAdvancedSearchPlatformId")
    private int currentAdvancedSearchPlatformId;
    @JsonProperty("name")
    private String name;
    /**
     * The minimum is an int while the maximum is a float, so only the maximum keeps a fractional
     * part; for example, a max of 19.99 stays 19.99.
     */
    @JsonProperty("advancedSearchMinRange")
    private int advancedSearchMinRange;
    @JsonProperty("advancedSearchMaxRange")
    private float advancedSearchMaxRange;
    @JsonProperty("advancedSearchMetascore")
    private int advancedSearchMetascore;
    @JsonProperty("advancedSearchPlatform")
    private int advancedSearchPlatform;
    @JsonProperty("advancedSearchRegion")
    private int advancedSearchRegion;
    @JsonProperty("advancedSearchGenre")
    private int advancedSearchGenre;
    @JsonProperty("advancedSearchHideOutOfStock")
    private boolean advancedSearchHideOutOfStock;
    @JsonProperty("advancedSearchPreorder")
    private boolean advancedSearchPreorder;
    @JsonProperty("advancedSearchDLC")
    private boolean advancedSearchDLC;
    @JsonProperty("advancedSearchNew")
    private boolean advancedSearchNew;
    /**
     * Sort settings are stored as raw strings. Nothing here limits advancedSearchAscDesc to
     * particular values, so whatever text the JSON carries is kept.
     */
    @JsonProperty("advancedSearchBy")
    private String advancedSearchBy;
    @JsonProperty("advancedSearchAscDesc")
    private String advancedSearchAscDesc;

    public String getAdvancedSearchAttribute() {
        return advancedSearchAttribute;
    }

    public void setAdvancedSearchAttribute(String advancedSearchAttribute) {
        this.advancedSearchAttribute = advancedSearchAttribute;
    }

    public String getAdvancedSearchPhrase() {
        return advancedSearchPhrase;
    }

    public void setAdvancedSearchPhrase(String advancedSearchPhrase) {
        this.advancedSearchPhrase = advancedSearchPhrase;
    }

    public int getAdvancedSearchGenreId() {
        return advancedSearchGenreId;
    }

    public void setAdvancedSearchGenreId(int advancedSearchGenreId) {
        this.advancedSearchGenreId = advancedSearchGenreId;
    }

    public int getCurrentAdvancedSearchPlatformId() {
        return currentAdvancedSearchPlatformId;
    }

    public void setCurrentAdvancedSearchPlatformId(int currentAdvancedSearchPlatformId) {
        this.currentAdvancedSearchPlatformId = currentAdvancedSearchPlatformId;
    }

    public String getName() {
        return name;
    }

    /**
     * Accepts null, which is also what a JSON null for this key produces.
     */
    public void setName(String name) {
        this.name = name;
    }

    public int getAdvancedSearchMinRange() {
        return advancedSearchMinRange;
    }

    public void setAdvancedSearchMinRange(int advancedSearchMinRange) {
        this.advancedSearchMinRange = advancedSearchMinRange;
    }

    /**
     * Returns the float maximum unchanged; comparing it with the int minimum uses ordinary
     * int-to-float widening.
     */
    public float getAdvancedSearchMaxRange() {
        return advancedSearchMaxRange;
    }

    public void setAdvancedSearchMaxRange(float advancedSearchMaxRange) {
        this.advancedSearchMaxRange = advancedSearchMaxRange;
    }

    public int getAdvancedSearchMetascore() {
        return advancedSearchMetascore;
    }

    public void setAdvancedSearchMetascore(int advancedSearchMetascore) {
        this.advancedSearchMetascore = advancedSearchMetascore;
    }

    public int getAdvancedSearchPlatform() {
        return advancedSearchPlatform;
    }

    public void setAdvancedSearchPlatform(int advancedSearchPlatform) {
        this.advancedSearchPlatform = advancedSearchPlatform;
    }

    public int getAdvancedSearchRegion() {
        return advancedSearchRegion;
    }

    public void setAdvancedSearchRegion(int advancedSearchRegion) {
        this.advancedSearchRegion = advancedSearchRegion;
    }

    public int getAdvancedSearchGenre() {
        return advancedSearchGenre;
    }

    public void setAdvancedSearchGenre(int advancedSearchGenre) {
        this.advancedSearchGenre = advancedSearchGenre;
    }

    public boolean isAdvancedSearchHideOutOfStock() {
        return advancedSearchHideOutOfStock;
    }

    public void setAdvancedSearchHideOutOfStock(boolean advancedSearchHideOutOfStock) {
        this.advancedSearchHideOutOfStock = advancedSearchHideOutOfStock;
    }

    public boolean isAdvancedSearchPreorder() {
        return advancedSearchPreorder;
    }

    public void setAdvancedSearchPreorder(boolean advancedSearchPreorder) {
        this.advancedSearchPreorder = advancedSearchPreorder;
    }

    public boolean isAdvancedSearchDLC() {
        return advancedSearchDLC;
    }

    public void setAdvancedSearchDLC(boolean advancedSearchDLC) {
        this.advancedSearchDLC = advancedSearchDLC;
    }

    public boolean isAdvancedSearchNew() {
        return advancedSearchNew;
    }

    public void setAdvancedSearchNew(boolean advancedSearchNew) {
        this.advancedSearchNew = advancedSearchNew;
    }

    public String getAdvancedSearchBy() {
        return advancedSearchBy;
    }

    public void setAdvancedSearchBy(String advancedSearchBy) {
        this.advancedSearchBy = advancedSearchBy;
    }

    public String getAdvancedSearchAscDesc() {
        return advancedSearchAscDesc;
    }

    /**
     * Setters do no validation; any string, including null, replaces the stored sort direction.
     */
    public void setAdvancedSearchAscDesc(String advancedSearchAscDesc) {
        this.advancedSearchAscDesc = advancedSearchAscDesc;
    }
}
