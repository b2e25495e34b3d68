/*
 * Lets callers update the coupon field's display without a concrete view, with one boolean method
 * covering both accepted and rejected outcomes.
 */
package net.landavo.scenes.cart.steps.info.callbacks;

/**
 * Callbacks for the discount code row: show the code, its error, whether it was accepted, its
 * loading state, or clear that state.
 */
public interface CouponCallbacks {

    void showCouponCode(String code);

    void showCouponError(String description);

    void setCouponAccepted(boolean accepted);

    void clearCouponState();

    void showCouponLoading();
}
