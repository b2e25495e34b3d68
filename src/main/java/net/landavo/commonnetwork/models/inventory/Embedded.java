/*
 * Wraps the card list that InventoryResponse reads from its "_embedded" key.
 */
package net.landavo.commonnetwork.models.inventory;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Embedded {

    @SerializedName("cards")
    private List<InventoryItem> cards;

    public List<InventoryItem> getCards() {
        return cards;
    }
}
