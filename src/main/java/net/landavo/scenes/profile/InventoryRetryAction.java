/*
 * Runs when its CallbackRetryRequest fires; the owner's presenter field is read on each perform
 * and passed to the static ProfilePresenterImpl.reloadInventory.
 */
package net.landavo.scenes.profile;

import net.landavo.utils.offline.CallbackRetryRequest;

/**
 * Retry action that reloads the inventory through the presenter of its owning error callback.
 */
final class InventoryRetryAction implements CallbackRetryRequest.RetryAction {
    final InventoryErrorCallback owner;

    InventoryRetryAction(InventoryErrorCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void perform() {
        ProfilePresenterImpl.reloadInventory(this.owner.presenter);
    }
}
