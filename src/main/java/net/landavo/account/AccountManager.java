package net.landavo.account;

import net.landavo.analytics.AnalyticsItemType;
import net.landavo.session.AccountType.LoginMethod;
import net.landavo.session.ShoppingCart;

/**
 * Tracks what the user does with the account and the shop: sign-ins, purchases, products viewed
 * and shared, categories opened and the Steam trade URL changed.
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

    void trackShare(String title, String itemId, AnalyticsItemType type, String method);

    void trackCategoryOpened(String categoryId, String title);

    void trackSteamTradeUrlChanged(String steamTradeUrl);
}
