/*
 * A single test that opens, in turn, the intro, pre-login, home, search with its filters, a
 * category, the gallery, a web page, a browser tab and a deep link. Each screen is built the way
 * its caller builds it, and the test checks that the screen shows its main view. The server and a
 * stored currency are set up first because the screens read both. Screens.next follows the
 * activity a click started, and the last two screens only hand over to another screen and finish.
 */
package net.landavo.scenes.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import net.landavo.R;
import net.landavo.Screens;
import net.landavo.Server;
import net.landavo.scenes.category.CategoryActivity;
import net.landavo.scenes.external.customtabs.CustomTabsActivity;
import net.landavo.scenes.external.webview.WebViewActivity;
import net.landavo.scenes.gallery.GalleryActivity;
import net.landavo.scenes.intro.IntroActivity;
import net.landavo.scenes.intro.prelogin.PreLoginActivity;
import net.landavo.session.AppState;
import net.landavo.utils.bases.basebottom.BottomTab;
import net.landavo.utils.customviews.bottombar.BottomNavigationBar;

/**
 * Each screen of the start, home, search, category, gallery, web page and deep link part opens as
 * the code that starts it opens it, and shows its main view.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenScreensTest {

    private static void assertShown(Activity activity, int viewId) {
        // The failure message names the activity class, so it shows which screen lacked its view.
        assertTrue(activity.getClass().getSimpleName(), activity.findViewById(viewId).isShown());
    }

    @Test
    public void eachScreenOpensAsItsStarterOpensIt() throws Exception {
        dalvik.system.CloseGuard.setEnabled(false);
        Server.start();
        Context context = Server.context();
        // The currency that the splash screen stores before any of these screens opens
        Server.storeCurrency(new AppState(context));
        // These flags start the screen at the top of a cleared task, the way the first screens are
        // opened.
        int newTask = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK;

        assertShown(Screens.open(new Intent(context, IntroActivity.class).setFlags(newTask)), R.id.view_pager);
        assertShown(Screens.open(new Intent(context, PreLoginActivity.class).setFlags(newTask)), R.id.btn_pre_login_login);
        Activity home = Screens.open(new Intent(context, MainActivity.class).setFlags(newTask));
        assertShown(home, R.id.newest_fragment);

        ((BottomNavigationBar) home.findViewById(R.id.bottom_navigation_bar)).clickItem(BottomTab.SEARCH.getValue());
        // Follows the activity that the search tab's click started.
        Activity search = Screens.next(home, 1);
        assertShown(search, R.id.search_input);
        search.findViewById(R.id.filters_button).performClick();
        assertShown(Screens.next(search, 1), R.id.search_filters_btn_submit);

        Activity category = Screens.open(new CategoryActivity.Builder(11).createIntent(context));
        // The category loads its data before the card layout is checked.
        Screens.run(1);
        assertShown(category, R.id.card_foil_layout);
        // A one-picture list opened at position 0.
        ArrayList<String> pictures = new ArrayList<>(Arrays.asList("http://localhost/media/a.png"));
        assertShown(Screens.open(new GalleryActivity.IntentBuilder(pictures).withPosition(0).createIntent(context)),
                R.id.vp_gallery_items);

        Intent page = new Intent(context, WebViewActivity.class).putExtra("apiHostArgument", "http://localhost/terms");
        assertShown(Screens.open(page), R.id.web_view);
        // These two hand over to a browser tab or another screen and close
        Intent tabs = new Intent(context, CustomTabsActivity.class).putExtra("apiHostArgument", "http://localhost/terms")
                .putExtra("packageNameArgument", "org.example.browser");
        Activity tab = Screens.open(tabs);
        // Both conditions are needed: the screen must have started the next activity and also be
        // closing.
        assertTrue(tab.isFinishing() && shadowOf(tab).getNextStartedActivity() != null);
        Activity deepLink = Screens.open(new Intent(Intent.ACTION_VIEW, Uri.parse("storeapp://store.example/")));
        // The ACTION_VIEW intent names no class, and it has to hand over and close just as the
        // browser tab does.
        assertTrue(deepLink.isFinishing() && shadowOf(deepLink).getNextStartedActivity() != null);
    }
}
