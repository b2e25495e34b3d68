/*
 * Handles the response to submitting the billing step. Each reply lowers the presenter's count of
 * pending requests. Success marks tax as verified and reloads the cart. An error either starts
 * phone validation or offers a retry.
 */
package net.landavo.scenes.cart.steps.info;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.utils.offline.CallbackRetryRequest;

class ProceedStepCallback implements ResponseListener<Void> {
    final CheckoutInfoPresenter presenter;

    ProceedStepCallback(CheckoutInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int resultCode, Void model) {
        // The count never drops below zero, even if more replies arrive than were counted.
        if (presenter.pendingRequests > 0) {
            presenter.pendingRequests -= 1;
        }
        // With two requests pending, a 406 reply first lowers the count to 1 and opens no dialog.
        // A later success then brings the count to 0 and sets tax as verified.
        presenter.taxVerified = true;
        presenter.resetCartAndReload();
        presenter.updateNextButton();
    }

    @Override
    public void onError(String errorMessage, ErrorType type, int code) {
        if (presenter.pendingRequests > 0) {
            presenter.pendingRequests -= 1;
        }
        // A 406 marks tax as unverified and starts phone validation. The phone dialog opens only
        // once the last pending request has returned.
        if (code == 406) {
            presenter.taxVerified = false;
            presenter.phoneValidationInProgress = true;
            if (presenter.pendingRequests == 0) {
                presenter.view.setProceedEnabled(false);
                presenter.view.showPhoneDialog(presenter.selectedBillingAddress.getCountry());
            }
        } else {
            // The retry re-sends whichever billing address is selected when the retry runs.
            presenter.view.showBillingAddressError(errorMessage, type, new CallbackRetryRequest(() -> {
                presenter.setBillingAddressId(presenter.selectedBillingAddress.getId());
            }));
        }
    }
}
