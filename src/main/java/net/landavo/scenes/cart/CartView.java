/*
 * Lists what the cart presenter can ask the screen to do: loading and refresh indicators, drawing
 * cart info, items, totals and summaries, error displays, prompts and checkout navigation. In the
 * presenter code, every call to a method that takes a RetryRequest passes a CallbackRetryRequest,
 * which wraps the presenter call that failed so the screen can offer to repeat it.
 */
package net.landavo.scenes.cart;

import android.os.Bundle;

import java.util.ArrayList;

import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.CartInfo;
import net.landavo.commonnetwork.models.CartItem;
import net.landavo.commonnetwork.models.Currency;
import net.landavo.commonnetwork.models.Product;
import net.landavo.scenes.cart.utils.summary.CartSummaryViewModel;
import net.landavo.utils.offline.RetryRequest;

public interface CartView {

    void initView();

    void setRefreshing(boolean refreshing);

    void hideLoading();

    void showLoading();

    void showWalletLoading();

    void showCartLoading();

    void hideCartLoading();

    void showNoItemsYet();

    void showItemUpdating( CartItem item);

    void showItemError( String error, ErrorType errorType, RetryRequest retryCallback);

    void removeItemView(CartItem item);

    void showItemAdded();

    void showCartItemsError( String error, ErrorType errorType, RetryRequest retryCallback);

    /**
     * Receives the CartSummaryViewModel built in showCartItems, typed here as Object.
     */
    void showCartSummary(Object cartSummary);

    void showCartInfoError( String error, ErrorType errorType, RetryRequest retryCallback);

    void showRemoveError( String error, ErrorType errorType, RetryRequest retryCallback);

    void showCategoryError( String error, ErrorType errorType, RetryRequest retryCallback);

    void showProductAddError( Product product);

    void showError( String error, ErrorType errorType, int errorCode);

    void setCurrency( Currency currency);

    void showCartInfo( CartInfo info, Currency currency, boolean refresh);

    /**
     * CartInfoCallback passes 0.0 here when cart info fails to load.
     */
    void showCartTotal( Double total, Currency currency);

    void showEmptyCartState( Currency currency, boolean refresh);

    void showCartItems( ArrayList<CartItem> items, boolean refresh);

    void showLoginRequired();

    void showMessage( String message);

    void clearView();

    void showTotals( CartInfo info, Float taxAmount, Float buyerAmount);

    void showWalletPrompt( int itemId,  String itemName);

    void showOrderSummary( CartSummaryViewModel summary);

    /**
     * useRequestApi is false from the one-argument onResolved and true from the two-argument one,
     * which also puts a package name into arguments.
     */
    void openCheckout( boolean useRequestApi,  Bundle arguments);
}
