/*
 * Maps a "filters" JSON array to a list of JsonSavedSearchParameter entries on top of the
 * JsonBaseLandavo state. Unlike its neighbours, it is not Parcelable.
 */
package net.landavo.rest.json;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import net.landavo.rest.json.base.JsonBaseLandavo;

public class JsonSavedFilters extends JsonBaseLandavo {
    @JsonProperty("filters")
    private List<JsonSavedSearchParameter> filters;

    public List<JsonSavedSearchParameter> getFilters() {
        return filters;
    }

    public void setFilters(List<JsonSavedSearchParameter> filters) {
        this.filters = filters;
    }
}
