package net.landavo.scenes.cart.steps.info.callbacks;

import net.landavo.api.ErrorType;
import net.landavo.utils.offline.RetryRequest;

/**
 * Validation outcome callbacks; both outcomes carry a message id, error type and retry request.
 */
public interface ValidationCallbacks {

    void onFieldValid(String messageId, ErrorType errorType, RetryRequest retryRequest);

    void onFieldInvalid(String messageId, ErrorType errorType, RetryRequest retryRequest);

    void onValidationReset();

    void setValidationEnabled(boolean enabled);
}
