/*
 * Empty marker interface implemented by InventoryItemPresenter; it declares no methods.
 */
package net.landavo.scenes.inventory.details;

public interface InventoryItemContract {

}
