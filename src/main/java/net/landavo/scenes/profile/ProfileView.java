/*
 * Operations the profile presenter calls on its screen: loading states, errors, user-state
 * changes, the selected currency, region and language, the choosers and inventory results.
 * ProfileViewDefaults holds static helpers for three of these operations. Each helper takes a bit
 * mask, replaces the arguments whose bits are set with default values, and then calls the matching
 * interface method.
 */
package net.landavo.scenes.profile;

import java.util.ArrayList;

import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.Category;
import net.landavo.commonnetwork.models.Currency;
import net.landavo.commonnetwork.models.Region;
import net.landavo.commonnetwork.models.inventory.InventoryItem;
import net.landavo.commonnetwork.models.ktc.KtcCardStatus;
import net.landavo.data.session.language.Language;
import net.landavo.scenes.profile.list.ProfileItem;
import net.landavo.scenes.profile.item.ProfileItemView;
import net.landavo.utils.offline.RetryRequest;

public interface ProfileView {
    void initViews();
    /**
     * status is null when the item has no KTC id.
     */
    void onItemSelected(InventoryItem inventoryItem, Category category,
                               ProfileItemView rowView,
                               KtcCardStatus status);
    /**
     * ProfilePresenterImpl passes retry true, with a code as message, only when its two-argument
     * onResolved is called.
     */
    void onUserActionRequired(boolean retry, String title, String message);
    void onUserStateChange(boolean isUserLoggedIn, boolean skipAnimations);
    void showConfirmation(String confirmationAction, String confirmationText);
    void showInventoryPage(String description, ErrorType error);
    void showCategoryLoading();
    void showBalance(double balance, Currency currency);
    void showLogoutLoading();
    void showAccountLoading();
    void showCountry(String country);
    void showCurrencyCode(String currencyCode);
    void showRegionName(String regionName);
    void showInventoryError(String error, RetryRequest retryRequest);
    void showBalanceLoading();
    void showInventoryLoading();
    void showCurrencyChooser(Currency currencyCode);
    void showBalanceError(String error, RetryRequest request);
    void showLanguageChooser(Language countryCode);
    void showRegionChooser(Region selectedRegion);
    void showUserError(String error, RetryRequest request);
    void hideRefreshing();
    void showSelectedCurrency(Currency currency);
    void showSelectedRegion(Region region);
    void resetRegionView();
    void showToast(String string);
    void showInventoryItems(ArrayList<ProfileItem> items, int size);

    /**
     * Each helper takes the target view, the explicit arguments, an int mask whose bits mark
     * arguments to replace with defaults, and a trailing Object that must be null. Bit values
     * count parameters from the first: 1, 2, 4, 8.
     */
    final class ProfileViewDefaults {
        public static void onItemSelected(ProfileView profileView, InventoryItem inventoryItem, Category category,
                                  ProfileItemView rowView, KtcCardStatus status, int mask, Object o) {
            // Any non-null trailing argument throws UnsupportedOperationException before the view
            // is called.
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onItemSelected");
            } else {
                // Bit 8 is the fourth parameter. For example, mask 8 with a non-null status calls
                // onItemSelected with a null status.
                if ((mask & 8) != 0) {
                    status = null;
                }

                profileView.onItemSelected(inventoryItem, category, rowView, status);
            }
        }

        public static void onUserActionRequired(ProfileView profileView, boolean retry, String title, String message, int mask, Object o) {
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onUserActionRequired");
            } else {
                // Bit 4 is the third parameter. For example, mask 4 passes a null message whatever
                // message was supplied.
                if ((mask & 4) != 0) {
                    message = null;
                }

                profileView.onUserActionRequired(retry, title, message);
            }
        }

        public static void onUserStateChange(ProfileView profileView, boolean isUserLoggedIn, boolean skipAnimations, int mask, Object o) {
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onUserStateChange");
            } else {
                // Bit 2 is the second parameter. For example, mask 2 with skipAnimations true
                // calls onUserStateChange with false.
                if ((mask & 2) != 0) {
                    skipAnimations = false;
                }

                profileView.onUserStateChange(isUserLoggedIn, skipAnimations);
            }
        }
    }

}
