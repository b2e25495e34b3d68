package net.landavo.commonnetwork.models.inventory;

import b.c.b.a.c_2;

import java.util.List;

/**
 * Wrapper for the _embedded object of the inventory response, which holds the cards list.
 */
public class Embedded {

    @c_2("cards")
    private List<InventoryItem> cards;

    public List<InventoryItem> getCards() {
        return cards;
    }
}
