/*
 * Reacts to the server's answer for an applied coupon code. On success it either clears the coupon
 * row or marks the code accepted, then asks the presenter to reset and reload the cart. On failure
 * it shows the server's message or marks the code not accepted.
 */
package net.landavo.scenes.cart.steps.info;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;

/**
 * Handles the result of applying the entered coupon code.
 */
class CouponApplyCallback implements ResponseListener<Void> {
    final String code;
    final CheckoutInfoPresenter presenter;

    CouponApplyCallback(CheckoutInfoPresenter presenter, String code) {
        this.presenter = presenter;
        this.code = code;
    }

    @Override
    public void onSuccess(int resultCode, Void model) {
        // A whitespace-only code counts as cleared. For example, "  " trims to length 0.
        if (code.trim().length() == 0) {
            presenter.view.clearCouponState();
        } else {
            presenter.view.setCouponAccepted(true);
        }
        // This runs after either branch, so the cart is refreshed both when a code is cleared and
        // when one is accepted.
        presenter.resetCartAndReload();
    }

    /**
     * The int parameter code hides the coupon field, so inside this method code means the error
     * status.
     */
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
