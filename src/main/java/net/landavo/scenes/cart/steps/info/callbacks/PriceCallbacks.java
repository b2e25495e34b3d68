/*
 * Declares callbacks for showing a price with its currency, a price error with type and code, a
 * loading flag, and start and stop events.
 */
package net.landavo.scenes.cart.steps.info.callbacks;

import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.Currency;

public interface PriceCallbacks {

    void showPrice(Double newPrice, Currency newCurrency);

    void showPriceError(String message, ErrorType errorType, int errorCode);

    void setPriceLoading(Boolean loading);

    void onPriceStart();

    void onPriceStop();
}
