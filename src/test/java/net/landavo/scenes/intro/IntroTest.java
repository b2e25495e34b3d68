/*
 * Exercises the intro pager under Robolectric and checks where its last page's action leads. Each
 * test opens the intro with the same intent and jumps the ViewPager with setCurrentItem. It then
 * runs the app, reads views and shown texts, and inspects the next started activity. A guest goes
 * from the intro to the pre-login and then home, and a signed-in user goes straight home. The
 * pre-login's sign-in button opens a browser on the OAuth authorize path. The test's AppState
 * shares the app's context, so the intro's record of having been shown can be read back here.
 */
package net.landavo.scenes.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.landavo.R;
import net.landavo.Screens;
import net.landavo.Server;
import net.landavo.scenes.intro.prelogin.PreLoginActivity;
import net.landavo.scenes.main.MainActivity;
import net.landavo.session.AppState;
import net.landavo.utils.customviews.ViewPagerIndicator;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    private AppState appState;

    @Before
    public void setUp() throws Exception {
        // Disabled before any screen opens, so CloseGuard's reports of unclosed resources stay out
        // of every test.
        dalvik.system.CloseGuard.setEnabled(false);
        // Must come before the AppState below, which is built on Server.context().
        Server.start();
        appState = new AppState(Server.context());
    }

    private Activity openIntro() throws Exception {
        // As the splash opens it on a first start
        Intent intent = new Intent(Server.context(), IntroActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return Screens.open(intent);
    }

    @Test
    public void theLastPageLeadsAGuestToThePreLoginScreenAndOnHome() throws Exception {
        Activity intro = openIntro();
        ViewPager pager = intro.findViewById(R.id.view_pager);
        View action = intro.findViewById(R.id.btn_action);
        // Four pages, indexed 0 to 3 by the later checks, so page 3 is the last one.
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(Screens.texts(intro).contains("Thousands of games, software and gift cards at great prices."));
        Screens.run(1);
        // The first card's image is checked only after the app has run, because it is asserted to
        // be loaded, not merely laid out.
        assertNotNull(((ImageView) pager.getChildAt(0).findViewById(R.id.intro_card_image)).getDrawable());

        // Passing false jumps without a scroll animation, so the page is current right away.
        pager.setCurrentItem(3, false);
        Screens.run(0.5);
        assertEquals(View.VISIBLE, action.getVisibility());
        assertTrue(Screens.texts(intro).contains("Questions? Chat with us or open a ticket any time."));
        action.performClick();

        Activity preLogin = Screens.next(intro, 1);
        assertTrue(preLogin instanceof PreLoginActivity);
        // Tapping the action finishes the intro and records in AppState that it was shown once.
        assertTrue(intro.isFinishing());
        assertTrue(appState.isIntroDisplayedOnce());

        // For a guest, skip leads to MainActivity and also finishes the pre-login.
        preLogin.findViewById(R.id.btn_pre_login_skip).performClick();
        Intent home = shadowOf(preLogin).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(preLogin.isFinishing());
    }

    @Test
    public void onlyTheLastPageShowsTheActionAndTheDotFollowsThePage() throws Exception {
        Activity intro = openIntro();
        ViewPager pager = intro.findViewById(R.id.view_pager);
        LinearLayout dots = intro.findViewById(R.id.dots_container);
        assertEquals(4, dots.getChildCount());
        // The pages are visited out of order (1, 2, 0, 3, 2), so the check covers both reaching
        // the last page and leaving it again.
        for (int page : new int[]{1, 2, 0, 3, 2}) {
            pager.setCurrentItem(page, false);
            Screens.run(0.2);
            // The action is VISIBLE only on page 3; every other page has it GONE, not INVISIBLE.
            assertEquals(page == 3 ? View.VISIBLE : View.GONE, intro.findViewById(R.id.btn_action).getVisibility());
            for (int i = 0; i < 4; i++) {
                // Exactly one dot is highlighted: the one whose index equals the current page.
                assertEquals(i == page, ((ViewPagerIndicator) dots.getChildAt(i)).isHighlighted());
            }
        }
    }

    @Test
    public void aSignedInUserGoesStraightHomeAndThePreLoginOpensTheSignInPage() throws Exception {
        // The session exists before the intro opens, so the action sees a signed-in user.
        Server.signIn(appState);
        Activity intro = openIntro();
        ((ViewPager) intro.findViewById(R.id.view_pager)).setCurrentItem(3, false);
        intro.findViewById(R.id.btn_action).performClick();
        Intent home = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

        Activity preLogin = Screens.open(new Intent(Server.context(), PreLoginActivity.class));
        preLogin.findViewById(R.id.btn_pre_login_login).performClick();
        Intent browser = shadowOf(preLogin).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The URL is passed as the message, so a failure shows the whole address.
        assertTrue(browser.getDataString(), browser.getDataString().contains("/oauth/v2/auth?"));
        // Unlike skip, sign-in leaves the pre-login open behind the browser.
        assertFalse(preLogin.isFinishing());
    }
}
