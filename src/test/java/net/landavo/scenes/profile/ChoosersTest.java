/*
 * Tests for the profile's currency, region and language choosers. The choose helper opens a
 * chooser from its profile row, waits for the wanted text, taps it and returns to the profile.
 * Each test then reads the row's value, the stored AppState, and for currency and region, the
 * local broadcasts that other screens listen for.
 */
package net.landavo.scenes.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import net.landavo.Screens;
import net.landavo.Server;
import net.landavo.ViewIds;
import net.landavo.scenes.cart.utils.CurrencyChangeReceiver;
import net.landavo.session.AppState;
import net.landavo.utils.region.RegionChangeReceiver;

/** The currency, region and language choosers of the profile and what the profile does with a choice. */
@RunWith(RobolectricTestRunner.class)
public class ChoosersTest {

    /** Opens the chooser from the profile's row, taps the row that shows the text and returns. */
    private static void choose(Activity profile, int row, String text) throws Exception {
        Activity chooser = Profiles.tap(profile, row);
        // Options load asynchronously, so the text is waited for before it is tapped.
        Server.runUntil(() -> Screens.texts(chooser).contains(text));
        Profiles.choose(chooser, text);
        Profiles.returnTo(profile, chooser);
    }

    @Test
    public void aNewCurrencyIsKeptAndTheBalanceShownInIt() throws Exception {
        AppState state = Profiles.prepare(true);
        Activity profile = Profiles.openProfile();
        choose(profile, ViewIds.currencyContainer, "USD");

        assertEquals("USD", Profiles.text(profile, ViewIds.currencyValueView));
        assertEquals("USD", state.getCurrency());
        assertEquals("USD", state.getCurrencyModel().getCode());
        // The balance is fetched again and shown in the new currency as "$ 27.00".
        Server.runUntil(() -> Profiles.text(profile, ViewIds.eurBalanceTextView).equals("$ 27.00"));
    }

    @Test
    public void aRegionIsKeptAndTappingItAgainClearsIt() throws Exception {
        AppState state = Profiles.prepare(false);
        Activity profile = Profiles.openProfile();
        choose(profile, ViewIds.regionContainer, "Europe");
        assertEquals("Europe", Profiles.text(profile, ViewIds.regionValueView));
        // Europe is stored as region id 2.
        assertEquals(2, state.getRegion().getRegionId());

        // Choosing the same region a second time clears it, leaving the row empty and the stored
        // region null.
        choose(profile, ViewIds.regionContainer, "Europe");
        assertEquals("", Profiles.text(profile, ViewIds.regionValueView));
        assertNull(state.getRegion());
    }

    @Test
    public void aLanguageIsSavedAndApplied() throws Exception {
        AppState state = Profiles.prepare(false);
        Activity profile = Profiles.openProfile();
        choose(profile, ViewIds.languageContainer, "German");

        assertEquals("DE", Profiles.text(profile, ViewIds.languageValueView));
        assertEquals("de", state.getLanguage().getLanguage());
        // The choice also changes the process's default locale, not only the stored language.
        assertEquals(Locale.GERMANY, Locale.getDefault());
    }

    @Test
    public void otherScreensHearOfTheNewCurrencyAndRegion() throws Exception {
        Profiles.prepare(false);
        Activity profile = Profiles.openProfile();
        // One counter for each kind of broadcast, kept in an array so the lambdas can increment
        // them.
        int[] heard = new int[2];
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(profile);
        // These action strings have to match the ones the profile's broadcasts carry. If they
        // differ, the counters stay at 0.
        broadcasts.registerReceiver(new CurrencyChangeReceiver(() -> heard[0]++), new IntentFilter("net.landavo.CURRENCY_ACTION"));
        broadcasts.registerReceiver(new RegionChangeReceiver(() -> heard[1]++), new IntentFilter("net.landavo.REGION_ACTION"));

        choose(profile, ViewIds.currencyContainer, "GBP");
        // Exactly one currency broadcast is sent for one choice.
        assertEquals(1, heard[0]);
        choose(profile, ViewIds.regionContainer, "Global");
        assertEquals(1, heard[1]);
    }
}
