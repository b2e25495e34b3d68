/*
 * Handles the answer to the first address fetch of the checkout step. It stores the list on the
 * presenter, tells the view whether the list is empty and selects the first address flagged as
 * default billing. On failure the view offers a retry that calls loadBillingAddresses, which
 * fetches again while the presenter's list is still null.
 */
package net.landavo.scenes.cart.steps.info;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.kid.KidAddressModel;
import net.landavo.commonnetwork.models.kid.KidArrayResponseModel;
import net.landavo.utils.offline.CallbackRetryRequest;

class AddressesLoadCallback implements ResponseListener<KidArrayResponseModel<KidAddressModel>> {
    final CheckoutInfoPresenter presenter;

    AddressesLoadCallback(final CheckoutInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(final int status, final KidArrayResponseModel<KidAddressModel> data) {
        presenter.addresses = data.getResults();
        // Tells whether the list is empty, as loadBillingAddresses does when addresses are
        // cached.
        presenter.view.showAddressesLoaded(presenter.addresses.isEmpty());
        // Runs only after the list is stored. selectAddress fills the slot named by the
        // presenter's current addressType, so with DELIVERY active the default billing address
        // fills the delivery slot.
        presenter.selectDefaultBilling(presenter.addresses);
    }

    @Override
    public void onError(final String message, final ErrorType type, final int status) {
        presenter.view.onAddressLoadFailed(message, type, new CallbackRetryRequest(() -> presenter.loadBillingAddresses()));
    }
}
