package net.landavo.scenes.cart.steps.info;

import android.os.Bundle;

import com.braintreepayments.api.dropin.DropInRequest;

import java.util.ArrayList;

import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.CartInfo;
import net.landavo.commonnetwork.models.Currency;
import net.landavo.commonnetwork.models.EurBalance;
import net.landavo.commonnetwork.models.PaymentMethod;
import net.landavo.commonnetwork.models.kid.KidAddressModel;
import net.landavo.scenes.cart.steps.info.callbacks.AddressCallbacks;
import net.landavo.scenes.cart.steps.info.callbacks.CouponCallbacks;
import net.landavo.scenes.cart.steps.info.callbacks.PaymentMethodCallbacks;
import net.landavo.scenes.cart.steps.info.callbacks.PriceCallbacks;
import net.landavo.scenes.cart.steps.info.callbacks.VatPhoneCallbacks;
import net.landavo.scenes.cart.utils.summary.CartSummaryViewModel;
import net.landavo.utils.offline.RetryRequest;

/**
 * Contract the cart info step drives; besides its own methods it must implement the payment
 * method, address, coupon, VAT phone and price callbacks it extends.
 */
public interface CartInfoView extends PaymentMethodCallbacks, AddressCallbacks, CouponCallbacks, VatPhoneCallbacks, PriceCallbacks {

    void setProceedEnabled(boolean enabled);

    /**
     * Opens the payment page in a Custom Tab or, without Custom Tabs, in a web view; the arguments
     * carry the page's address.
     */
    void openPaymentPage(boolean useCustomTabs, Bundle arguments);

    void showAddressDialog();

    void showBillingAddressText(String text);

    void showDeliveryAddressText(String text);

    /**
     * Placing the order or fetching the Braintree token failed; shows the error with its retry.
     */
    void showPaymentError(String message, ErrorType errorType, RetryRequest retryRequest);

    /**
     * Setting the cart's billing address failed; shows the error with its retry.
     */
    void showBillingAddressError(String message, ErrorType errorType, RetryRequest retryRequest);

    void showPaymentMethod(String title, String imageUrl);

    void showDropIn(DropInRequest dropInRequest);

    /**
     * Loading the currency or the cart failed; shows the error with its retry.
     */
    void showLoadError(String message, ErrorType errorType, RetryRequest retryRequest);

    void navigateToPayment();

    void navigateToReview();

    /**
     * The cart is being loaded again; navigateToReview follows once it is shown.
     */
    void showCartLoading();

    void showPaymentMethods(ArrayList<PaymentMethod> methods);

    void showSelectedPaymentMethod(ArrayList<PaymentMethod> methods, PaymentMethod selected);

    /**
     * The same list call serves every address type; the type says which address the list is meant
     * for.
     */
    void showAddresses(ArrayList<KidAddressModel> addresses, CheckoutInfoPresenter.AddressType type);

    void showSelectedAddress(KidAddressModel selected, CheckoutInfoPresenter.AddressType type);

    void selectAddress(CheckoutInfoPresenter.AddressType addressType);

    void showTotal(Double total, Currency currency);

    void showToast(String message);

    void hideKeyboard();

    void showCartAction(CartSummaryViewModel cartSummaryViewModel);

    void showEmptyCart();

    void navigateBack();

    void refreshCart();

    void showCartSummary(EurBalance eurBalance, CartInfo order);
}
