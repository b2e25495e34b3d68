/*
 * Checks where DeepLinkActivity sends each link. The screen must finish at once and start one or
 * two activities, which follow collects from its shadow. Links arrive as VIEW data or as the
 * deepLink extra. The BitPay case goes one step further and opens home to see which tab it starts.
 */
package net.landavo.scenes.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.landavo.Screens;
import net.landavo.Server;
import net.landavo.scenes.category.CategoryActivity;
import net.landavo.scenes.main.MainActivity;
import net.landavo.scenes.profile.ProfileActivity;
import net.landavo.session.AppState;
import net.landavo.utils.bases.basebottom.BottomTab;

/**
 * storeapp://store.example/... links open home, a category above home, or, after a BitPay
 * payment, the tab with the bought keys.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Before
    public void setUp() throws Exception {
        // Turns off CloseGuard's reports of resources left unclosed during the test.
        dalvik.system.CloseGuard.setEnabled(false);
        Server.start();
    }

    /** Opens a link as the browser or a notification does, and returns what it starts. */
    private static Intent[] follow(String link, int count) throws Exception {
        Activity deepLink = Screens.open(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        assertTrue(deepLink instanceof DeepLinkActivity);
        // The link screen never stays open; it only starts other screens and finishes.
        assertTrue(deepLink.isFinishing());
        Intent[] started = new Intent[count];
        for (int i = 0; i < count; i++) {
            // If fewer activities were started than requested, the remaining entries are null,
            // because getNextStartedActivity returns null on an empty queue.
            started[i] = shadowOf(deepLink).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void aCategoryLinkOpensTheCategoryAboveHome() throws Exception {
        Intent[] started = follow("storeapp://store.example/category/14", 2);
        // Both at once, home below the category
        Intent category = started[0].getComponent().getClassName().equals(MainActivity.class.getName()) ? started[1] : started[0];
        assertEquals(CategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(14, category.getIntExtra("categoryIdArgument", 0));
        // Opening the category intent shows a product title, which proves id 14 reached the
        // category screen.
        assertTrue(Screens.texts(Screens.open(category)).contains("Frostpeak Odyssey"));

        // The splash screen hands a push message's link on as an extra
        Intent fromSplash = new Intent(Server.context(), DeepLinkActivity.class)
                .putExtra("deepLink", "storeapp://store.example/category/11");
        Activity deepLink = Screens.open(fromSplash);
        // Home carries no categoryIdArgument and yields 0, so the sum is 11 in either order: 0 +
        // 11 or 11 + 0.
        assertEquals(11, shadowOf(deepLink).getNextStartedActivity().getIntExtra("categoryIdArgument", 0)
                + shadowOf(deepLink).getNextStartedActivity().getIntExtra("categoryIdArgument", 0));
    }

    @Test
    public void otherLinksOpenHomeAndBitPayOpensTheKeysTab() throws Exception {
        // A non-numeric id and one beyond Integer.MAX_VALUE (2147483647) must fall back to home,
        // just like paths the app does not handle.
        for (String link : new String[]{"storeapp://store.example/", "storeapp://store.example/product/101",
                "storeapp://store.example/banner/3", "storeapp://store.example/category/none",
                "storeapp://store.example/category/99999999999"}) {
            Intent home = follow(link, 1)[0];
            assertEquals(link, MainActivity.class.getName(), home.getComponent().getClassName());
            // The null check lets the assertion pass when home has no extras at all, as well as
            // when it has extras without the flag.
            assertTrue(link, home.getExtras() == null || !home.hasExtra("is_action_flag"));
        }

        // Home needs the currency that the splash screen stores
        Server.storeCurrency(new AppState(Server.context()));
        Intent home = follow("storeapp://store.example/bitpay", 1)[0];
        Activity main = Screens.open(home);
        // Home starts the tab only after running, so the app runs before the started intent is
        // read.
        Screens.run(0.5);
        Intent tab = shadowOf(main).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), tab.getComponent().getClassName());
        // The default of -1 makes a missing extra fail instead of matching a tab value.
        assertEquals(BottomTab.INVENTOR.getValue(), tab.getIntExtra("selectedPositionArgument", -1));
    }
}
