/*
 * Handles the answer to an SMS code check for the billing address whose id was captured. On
 * success it clears taxVerificationInProgress and tells the view. It then resends that address id
 * to the cart, which first disables proceed.
 */
package net.landavo.scenes.cart.steps.info;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;

class PhoneValidationCallback implements ResponseListener<Void> {
    final CheckoutInfoPresenter presenter;
    final int addressId;

    PhoneValidationCallback(final CheckoutInfoPresenter presenter, final int addressId) {
        this.presenter = presenter;
        this.addressId = addressId;
    }

    @Override
    public void onSuccess(final int status, final Void data) {
        presenter.taxVerificationInProgress = false;
        presenter.view.onSmsCodeVerified();
        presenter.setBillingAddressId(addressId);
    }

    @Override
    public void onError(final String message, final ErrorType type, final int status) {
        // Failures show in the SMS code dialog and leave taxVerificationInProgress as it was.
        presenter.view.showSmsCodeError(message, type);
    }
}
