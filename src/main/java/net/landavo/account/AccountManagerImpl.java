package net.landavo.account;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import net.landavo.analytics.AnalyticsItemType;
import net.landavo.session.AccountType.LoginMethod;
import net.landavo.session.ShoppingCart;

/**
 * Sends each tracked action to analytics as an event with its details.
 */
public class AccountManagerImpl implements AccountManager {

    private final FirebaseAnalytics analytics;

    public AccountManagerImpl(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Sends the event with the given pairs of parameter name and value.
     */
    private void log(String event, String... params) {
        Bundle bundle = new Bundle();
        for (int i = 0; i + 1 < params.length; i += 2) {
            bundle.putString(params[i], params[i + 1]);
        }
        analytics.logEvent(event, bundle);
    }

    @Override
    public void onLoginSuccess(LoginMethod method, String email) {
        log("login", "method", String.valueOf(method));
    }

    @Override
    public void onLoginSucceeded(LoginMethod method, String email) {
        onLoginSuccess(method, email);
    }

    @Override
    public void onLoginFailure(LoginMethod method, String email) {
        onLoginFailed(method);
    }

    @Override
    public void onLoginFailed(LoginMethod method) {
        log("login_failed", "method", String.valueOf(method));
    }

    @Override
    public void onForgotPassword() {
        log("forgot_password");
    }

    @Override
    public void onPurchaseSucceeded(ShoppingCart cart) {
        log("purchase", "transaction_id", cart.getOrderId(), "quantity", String.valueOf(cart.getItemsCount()));
    }

    @Override
    public void onPurchaseFailed() {
        log("purchase_failed");
    }

    @Override
    public void trackView(String productId, String title) {
        log("view_item", "item_id", productId, "item_name", title);
    }

    public void trackProductView(String productId, String title) {
        trackView(productId, title);
    }

    public void onProductViewed(String productId, String title) {
        trackView(productId, title);
    }

    @Override
    public void trackShare(String title, String itemId, AnalyticsItemType type, String method) {
        log("share", "item_name", title, "item_id", itemId, "content_type", type.name(), "method", method);
    }

    @Override
    public void trackCategoryOpened(String categoryId, String title) {
        log("select_content", "content_type", "category", "item_id", categoryId, "item_name", title);
    }

    public void trackSearch(Object searchType, String query) {
        log("search", "search_type", String.valueOf(searchType), "search_term", query);
    }

    public void trackCurrencyChanged(String previousCurrency, String currency) {
        log("currency_changed", "previous", previousCurrency, "currency", currency);
    }

    public void trackLanguageChanged(String language) {
        log("language_changed", "language", language);
    }

    @Override
    public void trackSteamTradeUrlChanged(String steamTradeUrl) {
        log("steam_trade_url_changed", "set", String.valueOf(steamTradeUrl != null && !steamTradeUrl.isEmpty()));
    }

    public void trackGiftCardRedeem(boolean successful) {
        log("giftcard_redeem", "success", String.valueOf(successful));
    }

    public void trackNewsletterSubscription(boolean subscribed) {
        log("newsletter", "subscribed", String.valueOf(subscribed));
    }

    public void trackFeedback(boolean positive) {
        log("feedback", "positive", String.valueOf(positive));
    }
}
