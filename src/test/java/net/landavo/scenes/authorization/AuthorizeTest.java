/*
 * Drives the sign-in round trip. The profile's sign-in button opens the auth page in
 * WebViewActivity, and the server gives back the deep link. Following that link opens screens that
 * end on a target activity and start AuthorizeService. Robolectric only records started services,
 * so runService runs that one by hand; the tests then wait on the target screen or a toast.
 */
package net.landavo.scenes.authorization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import net.landavo.R;
import net.landavo.Screens;
import net.landavo.Server;
import net.landavo.ViewIds;
import net.landavo.scenes.cart.CartActivity;
import net.landavo.scenes.external.webview.WebViewActivity;
import net.landavo.scenes.main.MainActivity;
import net.landavo.scenes.profile.ProfileActivity;
import net.landavo.scenes.profile.Profiles;
import net.landavo.session.AppState;

/** Signing in through KID's web page and coming back through the app's deep link. */
@RunWith(RobolectricTestRunner.class)
public class AuthorizeTest {

    /** Runs the AuthorizeService that the activity started, as Android would. */
    private static void runService(Activity activity) {
        Intent service;
        // Started services come off the queue in order, and any that are not AuthorizeService are
        // skipped. If none is queued, the loop stops with an exception on a null intent.
        do {
            service = shadowOf(activity.getApplication()).getNextStartedService();
        } while (!service.getComponent().getClassName().equals(AuthorizeService.class.getName()));
        // Calling create and then startCommand with flags 0 and start id 1 runs the lifecycle of a
        // single service start.
        Robolectric.buildService(AuthorizeService.class, service).create().startCommand(0, 1);
    }

    @Test
    public void signsInOnKidsPageInTheWebViewAndItsLinkBackFinishesIt() throws Exception {
        AppState state = Profiles.prepare(false);
        Activity profile = Profiles.openProfile();
        profile.findViewById(ViewIds.signInBtn).performClick();
        Intent page = shadowOf(profile).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        String authUrl = page.getStringExtra("apiHostArgument");
        // The auth URL must use HTTPS, the KID host from resources and the OAuth v2 auth endpoint.
        assertTrue(authUrl, authUrl.startsWith("https://" + Server.context().getString(R.string.kid_api_authority) + "/oauth/v2/auth?"));
        // Server.browse loads the auth URL and returns the link that the page redirects to.
        String link = Server.browse(authUrl);
        assertTrue(link, link.startsWith("landavo://auth/profile?code="));

        // Without a Custom Tabs browser the page shows in the app's web view, which hands the link on.
        Activity web = Screens.open(page);
        WebView webView = web.findViewById(R.id.web_view);
        // True means the web view does not load the link itself but hands it to the app.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link));
        // Two Screens.next hops from the web view reach the activity that handles the link, and
        // one more reaches the screen that activity opens.
        Activity authorize = Screens.next(Screens.next(web, 3), 3);
        Activity target = Screens.next(authorize, 3);
        assertTrue(target instanceof ProfileActivity);
        runService(authorize);

        // Waits until the profile shows the signed-in user's name.
        Server.runUntil(() -> Screens.texts(target).contains("Alex Meyer"));
        assertNotNull(state.getAccessToken());
        assertEquals(View.VISIBLE, target.findViewById(ViewIds.addressBookBtn).getVisibility());
    }

    @Test
    public void aCodeThatIsNotValidLeavesTheUserSignedOut() throws Exception {
        AppState state = Profiles.prepare(false);
        // Opens the link directly, with a code the server rejects.
        Activity authorize = Screens.open(new Intent(Intent.ACTION_VIEW, Uri.parse("landavo://auth/profile?code=expired")));
        Activity target = Screens.next(authorize, 3);
        runService(authorize);

        Server.runUntil(() -> "Failed to log in".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(state.getAccessToken());
        assertEquals(View.VISIBLE, target.findViewById(ViewIds.loggedOutHeader).getVisibility());
    }

    private static Intent follow(String link) throws Exception {
        return shadowOf(Screens.open(new Intent(Intent.ACTION_VIEW, Uri.parse(link)))).getNextStartedActivity();
    }

    @Test
    public void theLinksPathPicksTheScreenThatOpens() throws Exception {
        Profiles.prepare(false);
        Intent cart = follow("landavo://auth/cart?code=x");
        assertEquals(CartActivity.class.getName(), cart.getComponent().getClassName());
        // A cart path opens CartActivity at bottom-bar position 1.
        assertEquals(1, cart.getIntExtra("selectedPositionArgument", -1));
        Intent home = follow("landavo://auth/?code=x");
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // An empty path falls back to MainActivity, flagged that a login is still pending.
        assertTrue(home.getBooleanExtra("loginPending", false));
    }
}
