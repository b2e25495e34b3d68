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
import net.landavo.scenes.cart.steps.info.callbacks.FormCallbacks;
import net.landavo.scenes.cart.steps.info.callbacks.PriceCallbacks;
import net.landavo.scenes.cart.steps.info.callbacks.StepInputCallbacks;
import net.landavo.scenes.cart.steps.info.callbacks.ValidationCallbacks;
import net.landavo.scenes.cart.utils.summary.CartSummaryViewModel;
import net.landavo.utils.offline.RetryRequest;

/**
 * Contract the cart info step drives; besides its own methods it must implement the validation,
 * address, step input, form and price callbacks it extends.
 */
public interface CartInfoView extends ValidationCallbacks, AddressCallbacks, StepInputCallbacks, FormCallbacks, PriceCallbacks {

    void setLoading(boolean isLoading);

    /**
     * Unlike setLoading, also takes a Bundle, so a caller can pass extra state along with the
     * loading flag.
     */
    void setLoadingState(boolean isLoading, Bundle forceHide);

    void showAddressDialog();

    void showErrorMessage(String message);

    void showMessage(String message);

    /**
     * Offline and online payment share the same error type and retry request shape, so a failed
     * request can be retried through the same path.
     */
    void payOffline(String message, ErrorType errorType, RetryRequest retryRequest);

    void payOnline(String message, ErrorType errorType, RetryRequest retryRequest);

    void showTitledMessage(String title, String message);

    void showDropIn(DropInRequest dropInRequest);

    /**
     * The retry request is passed along with the order id so processing can be repeated after an
     * error of the given type.
     */
    void processOrder(String orderId, ErrorType errorType, RetryRequest retryRequest);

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
