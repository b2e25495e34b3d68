package net.landavo.account;

import net.landavo.analytics.AnalyticsItemType;
import net.landavo.session.AccountType.LoginMethod;
import net.landavo.session.ShoppingCart;

/**
 * Tracks what the user does with the account and the shop: sign-ins, purchases, products viewed
 * and shared, searches and settings changed.
 */
public interface AccountManager {

    void onLoginSuccess(LoginMethod method, String email);

    void onLoginSucceeded(LoginMethod method, String email);

    void onLoginFailure(LoginMethod method, String email);

    void onLoginFailed(LoginMethod method);

    void onForgotPassword();

    void onPurchaseSucceeded(ShoppingCart cart);

    void onPurchaseFailed();

    void trackView(String productId, String title);

    void trackProductView(String productId, String title);

    void onProductViewed(String productId, String title);

    void trackShare(String title, String itemId, AnalyticsItemType type, String method);

    void navigateToCategory(String categoryId, String title);

    /**
     * The kind of search is the screens' own (by title, genre...); it is recorded by its name.
     */
    void handleSearch(Object searchType, String query);

    void updateCurrency(String previousCurrency, String currency);

    void updateLanguage(String language);

    void updateSteamTradeUrl(String steamTradeUrl);

    void setRedeemSuccessful(boolean successful);

    void setNewsletterSubscribed(boolean subscribed);

    void setLastFeedbackPositive(boolean positive);
}
