/*
 * Keeps, in one process-wide instance, the handler of the payment in progress. The shown code
 * never assigns the field, so getPaymentHandler returns null, and a caller must check for null
 * before using the handler.
 */
package net.landavo.payment;

/**
 * Holds the handler of a payment in progress (PayPal's payment screen), so that the main screen
 * can tell it when that screen returns, and release it when the main screen closes. No screen of
 * this version starts one, so there is none.
 */
public final class PaymentManager {

    /**
     * A payment in progress.
     */
    public interface PaymentHandler {

        /**
         * The payment screen has returned; its result follows to the main screen.
         */
        void onPaymentFinished();

        /**
         * The screen that started the payment is gone: the handler lets go of it.
         */
        void release();
    }

    /**
     * Eager single instance, so every screen sees the same handler.
     */
    private static final PaymentManager instance = new PaymentManager();

    private PaymentHandler paymentHandler;

    private PaymentManager() {
    }

    public static PaymentManager getInstance() {
        return instance;
    }

    /**
     * The handler of the payment in progress; null when no payment is.
     */
    public PaymentHandler getPaymentHandler() {
        return paymentHandler;
    }
}
