package net.landavo.commonnetwork.models.inventory;

import b.c.b.a.c_2;

/**
 * Top-level inventory reply: the item list under _embedded and paging data under page.
 */
public class InventoryResponse {
    @c_2("_embedded")
    private Embedded embedded;
    @c_2("page")
    private Page page;

    public Embedded getEmbedded() {
        return embedded;
    }

    public Page getPage() {
        return page;
    }
}
