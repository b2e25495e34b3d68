/*
 * Error listener for the inventory request. It looks up the presenter's view through
 * ProfilePresenterImpl.viewOf and asks it to show the message with a CallbackRetryRequest, whose
 * InventoryRetryAction reloads the inventory. Each error builds a new retry object.
 */
package net.landavo.scenes.profile;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.CallbackDispatcher;
import net.landavo.utils.offline.CallbackRetryRequest;

/**
 * On an inventory load error, shows the message with a retry bound to reloading the inventory.
 */
final class InventoryErrorCallback implements CallbackDispatcher.ErrorListener {
    final ProfilePresenterImpl presenter;

    InventoryErrorCallback(ProfilePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(String errorMessage, ErrorType errorType, int i) {
        // The error type and code are ignored; every failure gets the same retry.
        ProfilePresenterImpl.viewOf(this.presenter).showInventoryError(errorMessage, new CallbackRetryRequest(new InventoryRetryAction(this)));
    }
}
