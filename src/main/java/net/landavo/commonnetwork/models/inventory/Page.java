package net.landavo.commonnetwork.models.inventory;

import com.google.gson.annotations.SerializedName;

/**
 * Paging data of an inventory reply: the size of this page and the count of all cards.
 */
public class Page {
    @SerializedName("size")
    private Integer size;
    @SerializedName("totalElements")
    private Integer totalElements;

    public Integer getSize() {
        return size;
    }

    public Integer getTotalElements() {
        return totalElements;
    }
}
