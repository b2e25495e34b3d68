/*
 * Opens every screen reachable from the profile, the address book and a sign-in deep link. Each
 * screen is checked by its simple class name and by whether its main view is shown. All steps
 * share one profile activity prepared with a signed-in user; each tap starts the next screen from
 * it, and Screens.next picks up the started activity.
 */
package net.landavo.scenes.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.landavo.R;
import net.landavo.Screens;
import net.landavo.Server;
import net.landavo.ViewIds;

/** Each screen of the profile and the sign-in opens as its starter opens it and shows its main view. */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    /**
     * Compares the simple class name, so renaming a screen fails here. isShown needs the view and
     * all its parents to be visible. The screen is returned so that steps can chain.
     */
    private static Activity shows(Activity screen, String type, int mainView) {
        assertEquals(type, screen.getClass().getSimpleName());
        assertTrue(type, screen.findViewById(mainView).isShown());
        return screen;
    }

    @Test
    public void eachScreenOpensAsItsStarterOpensIt() throws Exception {
        Profiles.prepare(true);
        Activity profile = shows(Profiles.openProfile(), "ProfileActivity", ViewIds.freshInventoryItemsView);
        shows(Profiles.tap(profile, ViewIds.aboutUsBtn), "AboutActivity", R.id.about_version_label);
        shows(Profiles.tap(profile, ViewIds.editProfileBtn), "EditProfileActivity", R.id.profile_first_name);
        shows(Profiles.tap(profile, ViewIds.giftcardBuyBtn), "GiftCardFacesActivity", R.id.rv_gift_card_faces);
        shows(Profiles.tap(profile, ViewIds.giftcardRedeemBtn), "GiftCardRedeemActivity", R.id.et_gift_code);
        shows(Profiles.tap(profile, ViewIds.myOrdersBtn), "OrdersActivity", R.id.vp_orders);
        shows(Profiles.tap(profile, ViewIds.currencyContainer), "CurrencyListActivity", R.id.list_view);
        shows(Profiles.tap(profile, ViewIds.regionContainer), "RegionListActivity", R.id.list_view);
        shows(Profiles.tap(profile, ViewIds.languageContainer), "LanguageListActivity", R.id.list_view);

        // The address book nests further: its add button opens the form, and the form's country
        // field opens the country list.
        Activity book = shows(Profiles.tap(profile, ViewIds.addressBookBtn), "AddressBookActivity", R.id.rv_address_book);
        Activity form = shows(Profiles.tap(book, R.id.fab_add_new_address), "AddressEditActivity", R.id.et_address_street);
        shows(Profiles.tap(form, R.id.tv_address_country), "CountryListActivity", R.id.list_view);
        // A fresh list: its add button stays hidden until the list comes back from the form.
        Activity list = Profiles.tap(profile, ViewIds.addressBookBtn);
        // Waits for the seeded address to load; tapText before that would find no row, and its
        // get(0) would throw.
        Server.runUntil(() -> Screens.texts(list).contains("Lindenstrasse 5, Berlin 10969"));
        Profiles.tapText(list.findViewById(R.id.rv_address_book), "Lindenstrasse 5, Berlin 10969");
        // tapText does not go through Profiles.tap, so the details screen is picked up here by
        // Screens.next.
        shows(Screens.next(list, 3), "AddressDetailsActivity", R.id.tv_address_street);

        // A sign-in redirect carrying a code: the screen that takes it finishes at once and must
        // go on to start the profile.
        Activity authorize = Screens.open(new Intent(Intent.ACTION_VIEW, Uri.parse("landavo://auth/profile?code=x")));
        assertTrue(authorize.getClass().getSimpleName(), authorize.isFinishing());
        shows(Screens.next(authorize, 3), "ProfileActivity", ViewIds.freshInventoryItemsView);
    }
}
