/*
 * Follows the launcher start through the splash to home in three cases. A first start goes through
 * the intro and pre-login screens. A later start goes straight to home. A start with the server
 * down recovers through a retry. Each test needs the server running before and after it, and home
 * is checked by row titles and items the server returns. The local find walks the view tree for a
 * shown text view and returns null when none matches.
 */
package net.landavo.scenes.splashscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import net.landavo.R;
import net.landavo.Screens;
import net.landavo.Server;
import net.landavo.scenes.intro.IntroActivity;
import net.landavo.scenes.intro.prelogin.PreLoginActivity;
import net.landavo.scenes.main.MainActivity;
import net.landavo.session.AppState;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1000dp")
public class StartPathTest {

    @Before
    public void startServer() throws Exception {
        Server.start();
    }

    @After
    public void serverBackUp() throws Exception {
        // Starts the server again after each test, so a test that stopped it still leaves it
        // running.
        Server.start();
    }

    private static Activity launch() throws Exception {
        // Uses the package's launcher intent, so the test starts at whatever activity the manifest
        // marks as the launcher.
        Intent launcher = Server.context().getPackageManager().getLaunchIntentForPackage(Server.context().getPackageName());
        return Screens.open(launcher);
    }

    private static void assertHomeRows(Activity home) throws Exception {
        // Runs for 3 so the home rows can load before their texts are read.
        Screens.run(3);
        List<String> texts = Screens.texts(home);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList(
                "Newest", "Bitcoin voucher", "Bestsellers", "Turbo Circuit", "Preorders", "Frostpeak Odyssey")));
    }

    @Test
    public void aFreshInstallGoesThroughTheIntroToHome() throws Exception {
        // The splash starts the intro because nothing has recorded it as shown yet.
        Activity intro = Screens.next(launch(), 5);
        assertTrue(intro instanceof IntroActivity);

        ViewPager pages = intro.findViewById(R.id.view_pager);
        // Jumps to the last intro page, where the action button becomes visible.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        Screens.run(1);
        View action = intro.findViewById(R.id.btn_action);
        assertEquals(View.VISIBLE, action.getVisibility());
        action.performClick();
        Activity preLogin = Screens.next(intro, 2);
        assertTrue(preLogin instanceof PreLoginActivity);
        // Leaving the intro records it as shown, so a later start skips it.
        assertTrue(new AppState(Server.context()).isIntroDisplayedOnce());

        preLogin.findViewById(R.id.btn_pre_login_skip).performClick();
        Activity home = Screens.next(preLogin, 2);
        assertTrue(home instanceof MainActivity);
        assertHomeRows(home);
    }

    @Test
    public void aLaterStartGoesStraightHomeWithItsRowsFromTheServer() throws Exception {
        // Marking the intro as seen sends the splash straight to home.
        new AppState(Server.context()).setIntroDisplayedOnce(true);

        Activity home = Screens.next(launch(), 5);

        assertTrue(home instanceof MainActivity);
        // The splash stored the server's currency, EUR, on its way home.
        assertEquals("EUR", new AppState(Server.context()).getCurrencyModel().getCode());
        assertHomeRows(home);
    }

    @Test
    public void withTheServerDownTheSplashOffersARetryThatGoesOnOnceItIsBack() throws Exception {
        new AppState(Server.context()).setIntroDisplayedOnce(true);
        // Stops the server before launch so the splash's first requests fail.
        StandInServer.stop();

        Activity splash = launch();
        Screens.run(3);
        // A null result means no shown Retry text; the screen's texts then serve as the failure
        // message.
        View retry = find(splash.getWindow().getDecorView(), "Retry");
        assertNotNull(Screens.texts(splash).toString(), retry);

        // The server comes back before the tap, so the retried request succeeds.
        Server.start();
        retry.performClick();
        Activity home = Screens.next(splash, 5);
        assertTrue(home instanceof MainActivity);
    }

    private static View find(View view, String text) {
        // contentEquals accepts any CharSequence, such as styled text; a view that is not shown
        // never matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Searches depth-first and returns the first match in child order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
