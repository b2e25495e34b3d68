/*
 * Lets callers report payment method state to the view. Choosing one method and fetching the list
 * have separate failure calls, and both pass a message id rather than display text.
 */
package net.landavo.scenes.cart.steps.info.callbacks;

import net.landavo.api.ErrorType;
import net.landavo.utils.offline.RetryRequest;

/**
 * Callbacks for the payment method row: setting the chosen method or loading the list failed (each
 * with a retry), the list is loading, and whether no method is offered.
 */
public interface PaymentMethodCallbacks {

    void onPaymentMethodFailed(String messageId, ErrorType errorType, RetryRequest retryRequest);

    void onPaymentMethodsFailed(String messageId, ErrorType errorType, RetryRequest retryRequest);

    void showPaymentMethodsLoading();

    void showPaymentMethodsLoaded(boolean noneOffered);
}
