package net.landavo.scenes.cart.steps.info;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;

/**
 * Handles the result of saving the entered text.
 */
class AddressSaveCallback implements ResponseListener<Void> {
    final String text;
    final CheckoutInfoPresenter presenter;

    AddressSaveCallback(CheckoutInfoPresenter presenter, String text) {
        this.presenter = presenter;
        this.text = text;
    }

    @Override
    public void onSuccess(int resultCode, Void model) {
        // Whitespace-only text counts as cleared. For example, "  " trims to length 0.
        if (text.trim().length() == 0) {
            presenter.view.clearCouponState();
        } else {
            presenter.view.setCouponAccepted(true);
        }
        presenter.resetCartAndReload();
    }

    @Override
    public void onError(String errorMessage, ErrorType type, int code) {
        // A 400 shows the server message as the coupon error. Any other failure shows the code as not
        // accepted.
        if (code == 400) {
            presenter.view.showCouponError(errorMessage);
        } else {
            presenter.view.setCouponAccepted(false);
        }
    }
}
