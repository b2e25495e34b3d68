/*
 * Handles the answer to a forced reload after resetAddresses. It stores the new list and hands it
 * to the view. Then it applies any ids returned from the address editor, and points the current
 * billing and delivery selections at the fresh objects with the same ids.
 */
package net.landavo.scenes.cart.steps.info;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.kid.KidAddressModel;
import net.landavo.commonnetwork.models.kid.KidArrayResponseModel;
import net.landavo.utils.offline.CallbackRetryRequest;

class AddressesReloadCallback implements ResponseListener<KidArrayResponseModel<KidAddressModel>> {
    final CheckoutInfoPresenter presenter;

    AddressesReloadCallback(final CheckoutInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(final int status, final KidArrayResponseModel<KidAddressModel> data) {
        presenter.addresses = data.getResults();
        presenter.view.onAddressListLoaded(presenter.addresses);
        presenter.matchBillingAddressById();
        presenter.matchDeliveryAddressById();
    }

    @Override
    public void onError(final String message, final ErrorType type, final int status) {
        // A failed reload is shown as an address save failure. Its retry calls resetAddresses,
        // which clears the list and fetches it again.
        presenter.view.onAddressSaveFailed(message, type, new CallbackRetryRequest(() -> presenter.resetAddresses()));
    }
}
