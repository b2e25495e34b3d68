package net.landavo.scenes.profile;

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
import net.landavo.scenes.authorization.AuthorizeActivity;
import net.landavo.scenes.profile.about.AboutActivity;
import net.landavo.scenes.profile.addressbook.AddressBookActivity;
import net.landavo.scenes.profile.addressbook.views.details.AddressDetailsActivity;
import net.landavo.scenes.profile.addressbook.views.edit.AddressEditActivity;
import net.landavo.scenes.profile.edit.EditProfileActivity;
import net.landavo.scenes.profile.giftcards.buy.GiftCardFacesActivity;
import net.landavo.scenes.profile.giftcards.redeem.GiftCardRedeemActivity;
import net.landavo.scenes.profile.lists.country.CountryListActivity;
import net.landavo.scenes.profile.lists.currency.CurrencyListActivity;
import net.landavo.scenes.profile.lists.language.LanguageListActivity;
import net.landavo.scenes.profile.lists.region.RegionListActivity;
import net.landavo.scenes.profile.orders.OrdersActivity;

/** Each screen of the profile and the sign-in opens as its starter opens it and shows its main view. */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    private static Activity shows(Activity screen, Class<? extends Activity> type, int mainView) {
        assertTrue(String.valueOf(screen), type.isInstance(screen));
        assertTrue(type.getSimpleName(), screen.findViewById(mainView).isShown());
        return screen;
    }

    @Test
    public void eachScreenOpensAsItsStarterOpensIt() throws Exception {
        Profiles.prepare(true);
        Activity profile = shows(Profiles.openProfile(), ProfileActivity.class, ViewIds.freshInventoryItemsView);
        shows(Profiles.tap(profile, ViewIds.aboutUsBtn), AboutActivity.class, R.id.about_version_label);
        shows(Profiles.tap(profile, ViewIds.editProfileBtn), EditProfileActivity.class, R.id.profile_first_name);
        shows(Profiles.tap(profile, ViewIds.giftcardBuyBtn), GiftCardFacesActivity.class, R.id.rv_gift_card_faces);
        shows(Profiles.tap(profile, ViewIds.giftcardRedeemBtn), GiftCardRedeemActivity.class, R.id.et_gift_code);
        shows(Profiles.tap(profile, ViewIds.myOrdersBtn), OrdersActivity.class, R.id.vp_orders);
        shows(Profiles.tap(profile, ViewIds.currencyContainer), CurrencyListActivity.class, R.id.list_view);
        shows(Profiles.tap(profile, ViewIds.regionContainer), RegionListActivity.class, R.id.list_view);
        shows(Profiles.tap(profile, ViewIds.languageContainer), LanguageListActivity.class, R.id.list_view);

        Activity book = shows(Profiles.tap(profile, ViewIds.addressBookBtn), AddressBookActivity.class, R.id.rv_address_book);
        Activity form = shows(Profiles.tap(book, R.id.fab_add_new_address), AddressEditActivity.class, R.id.et_address_street);
        shows(Profiles.tap(form, R.id.tv_address_country), CountryListActivity.class, R.id.list_view);
        Activity list = Profiles.tap(profile, ViewIds.addressBookBtn);
        Server.runUntil(() -> Screens.texts(list).contains("Lindenstrasse 5, Berlin 10969"));
        Profiles.tapText(list.findViewById(R.id.rv_address_book), "Lindenstrasse 5, Berlin 10969");
        shows(Screens.next(list, 3), AddressDetailsActivity.class, R.id.tv_address_street);

        Activity authorize = Screens.open(new Intent(Intent.ACTION_VIEW, Uri.parse("landavo://auth/profile?code=x")));
        assertTrue(authorize instanceof AuthorizeActivity && authorize.isFinishing());
        shows(Screens.next(authorize, 3), ProfileActivity.class, ViewIds.freshInventoryItemsView);
    }
}
