/*
 * Pairs the labels of one inventory row with the view type that InventoryAdapter uses to choose
 * its layout.
 */
package net.landavo.scenes.inventory.model;

public class InventoryEntry {

    private InventoryLabels label;
    private int type;


    public InventoryEntry(InventoryLabels product, int type) {
        this.label = product;
        this.type = type;
    }

    public InventoryLabels getLabel() {
        return label;
    }

    public int getType() {
        return type;
    }
}
