/*
 * Common text contract read by InventoryAdapter: a title, a subtitle and an optional detail.
 */
package net.landavo.scenes.inventory.model;

public abstract class InventoryLabels {

    public abstract String getSubtitle();

    public abstract String getTitle();

    public abstract String getDetail();
}
