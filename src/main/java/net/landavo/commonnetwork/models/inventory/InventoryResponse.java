/*
 * Top-level inventory reply read by Gson: the "_embedded" object holding the cards and the "page"
 * object.
 */
package net.landavo.commonnetwork.models.inventory;

import com.google.gson.annotations.SerializedName;

public class InventoryResponse {
    @SerializedName("_embedded")
    private Embedded embedded;
    @SerializedName("page")
    private Page page;

    public Embedded getEmbedded() {
        return embedded;
    }

    public Page getPage() {
        return page;
    }
}
