/*
 * Declares what the checkout info view may ask of its presenter: loading, saving and restoring
 * state, and choosing billing or delivery addresses and payment methods. It also covers coupons,
 * balance, SMS phone checks and placing the order. CheckoutInfoPresenter implements it.
 */
package net.landavo.scenes.cart.steps.info;

import android.os.Bundle;

import com.braintreepayments.api.dropin.DropInResult;

import net.landavo.commonnetwork.models.PaymentMethod;
import net.landavo.commonnetwork.models.kid.KidAddressModel;
import net.landavo.utils.bases.BaseView;

/**
 * Presenter operations for the checkout info step, called by the view; showData must come before
 * the others.
 */
public interface CheckoutInfoContract extends BaseView<CartInfoView> {
    void showPaymentMethodSelection();
    void selectBillingAddressType();
    void updateOrderTotals();
    void refreshAddressType();
    void placeOrder();
    void restoreState(Bundle savedInstanceState);
    /**
     * arg is the bundle key under which the chosen address is stored.
     */
    void handleAddressResult(Bundle result, String arg);
    void handleBraintreeResult(DropInResult result);
    void applyBalance(Double balance);
    void selectPaymentMethod(PaymentMethod paymentMethod);
    void selectAddress(KidAddressModel address);
    void loadData();
    void saveState(Bundle state);
    /**
     * arg is the bundle key under which the chosen payment method is stored.
     */
    void handlePaymentMethodResult(Bundle result, String arg);
    void verifySmsCode(String smsCode, String verificationId);
    void requestSmsCode(String phoneNumber);
    void reloadPaymentMethod();
    void onBillingAddressSelected(Bundle result);
    /**
     * Reads the cart and the tax totals passed in as screen arguments.
     */
    void restoreCartArgument(Bundle arguments);
    void onDeliveryAddressSelected(Bundle result);
    void openAddressEditor();
    void applyCoupon(String couponCode);
    void selectDeliveryAddressType();
    void markOrderSubmitted();
    void showBalance();
}
