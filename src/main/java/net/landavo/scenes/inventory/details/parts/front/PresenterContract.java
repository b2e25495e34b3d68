/*
 * A marker interface with no methods, which InventoryItemDetailsPresenter implements.
 */
package net.landavo.scenes.inventory.details.parts.front;

public interface PresenterContract {

}
