/*
 * A TimerTask that checks one coupon code through the presenter. It then returns the presenter's
 * shared timer and timerTask fields to null while holding the presenter's lock.
 */
package net.landavo.scenes.cart.steps.info;

import java.util.TimerTask;

/**
 * Delayed coupon check. After it runs, it clears the presenter's timer fields under the lock.
 */
class CouponValidationTask extends TimerTask {
    final CheckoutInfoPresenter presenter;
    final String code;

    CouponValidationTask(CheckoutInfoPresenter presenter, String code) {
        this.presenter = presenter;
        this.code = code;
    }

    @Override
    public void run() {
        // Validation runs outside the lock. Only clearing the fields is guarded.
        presenter.validateCoupon(code);
        synchronized (presenter.lock) {
            presenter.timer = null;
            presenter.timerTask = null;
        }
    }
}
