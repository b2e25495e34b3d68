/*
 * Declares callbacks for loading, clearing and refreshing an address list and for load or save
 * failures, where each failure carries a message id, an error type and a RetryRequest.
 */
package net.landavo.scenes.cart.steps.info.callbacks;

import java.util.ArrayList;

import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.kid.KidAddressModel;
import net.landavo.utils.offline.RetryRequest;

public interface AddressCallbacks {
    void onAddressListLoaded(ArrayList<KidAddressModel> addresses);

    void onAddressesCleared();

    void onAddressesRefreshed();

    void onAddressLoadFailed(String messageId, ErrorType type, RetryRequest retry);

    void onAddressSaveFailed(String messageId, ErrorType type, RetryRequest retry);

    void showAddressesLoaded(boolean noAddress);
}
