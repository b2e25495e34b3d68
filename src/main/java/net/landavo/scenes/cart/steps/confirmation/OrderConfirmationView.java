/*
 * Screen operations driven by the presenter and its callbacks: loading and error indicators with
 * retry requests, payment and discount details, the item list and currency, and order state with a
 * color resource id. It also starts the state-polling service. onViewAttached is the hook the
 * presenter calls from showData.
 */
package net.landavo.scenes.cart.steps.confirmation;

import android.os.Bundle;

import java.util.ArrayList;

import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.Currency;
import net.landavo.commonnetwork.models.OrderItem;
import net.landavo.commonnetwork.models.OrderState;
import net.landavo.utils.offline.RetryRequest;

public interface OrderConfirmationView {

    void showBillingError(String error, ErrorType errorType, RetryRequest retryRequest);

    void showDiscountCode(String discountCode);

    void showLoading();

    void onViewAttached();

    void showOrderState(int resId, OrderState state);

    void startOrderStateService(Bundle args);

    void showPaymentInfo(String billingInfo, String paymentMethod, Float totalPrice, Float vatPrice);

    void showOrderItemsLoading();

    void showOrderItems(ArrayList<OrderItem> items);

    void showCurrency(Currency currency);

    void showOrderItemsError(String error, ErrorType errorType, RetryRequest retryRequest);
}
