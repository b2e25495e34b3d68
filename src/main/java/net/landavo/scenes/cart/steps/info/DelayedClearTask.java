package net.landavo.scenes.cart.steps.info;

import java.util.TimerTask;

/**
 * Delayed coupon check. After it runs, it clears the presenter's timer fields under the lock.
 */
class DelayedClearTask extends TimerTask {
    final CheckoutInfoPresenter presenter;
    final String key;

    DelayedClearTask(CheckoutInfoPresenter presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }

    @Override
    public void run() {
        // Validation runs outside the lock. Only clearing the fields is guarded.
        presenter.validateCoupon(key);
        synchronized (presenter.lock) {
            presenter.timer = null;
            presenter.timerTask = null;
        }
    }
}
