/*
 * Declares what the cart screen asks of its presenter: adding and updating items, refreshes,
 * Bundle state save and restore, reactions to session and login changes, and checkout steps.
 * Because it extends the platform, gift card design, region and category loader contracts, one
 * presenter object also serves those lookups.
 */
package net.landavo.scenes.cart;

import android.os.Bundle;

import net.landavo.commonnetwork.models.CartItem;
import net.landavo.commonnetwork.models.kid.KidUserModel;
import net.landavo.utils.bases.BaseView;
import net.landavo.utils.loaders.categories.CategoryLoader;
import net.landavo.utils.giftcard.GiftcardDesignCallback;
import net.landavo.utils.platform.PlatformCallback;
import net.landavo.utils.regions.RegionLoader;

public interface CartPresenter
        extends BaseView<CartView>, PlatformCallback, GiftcardDesignCallback, RegionLoader, CategoryLoader {
    void addItem(CartItem item);

    void applyWalletId(int itemId, String walletId);

    void refresh();

    void onKidUserChanged(KidUserModel user);

    void restoreProductToAdd(Bundle state);

    void restoreState(Bundle state);

    void updateItem(CartItem item);

    void saveState(Bundle state);

    void markRefreshRequired();

    void refreshIfRequired();

    void onSessionChanged();

    void onLoginStateChanged();

    void loginAction();

    void showPaymentSummary();

    void updateTotals();
}
