/*
 * Robolectric tests that drive the home screen, MainActivity, against the test server. They cover
 * its three product rows, the bottom bar's navigation and badges, the login and logout broadcasts,
 * the chat notification's intent, and the retry paths after failed loads. Each test opens home
 * through Screens.open or an ActivityController and lets queued work run with Screens.run. It then
 * reads the views back through the row, glideModel and badge helpers. The shared state is appState
 * and the stored currency, and setUp resets both to euros before every test. awaitBadges has to
 * follow each opening, because the count service it waits on is only recorded when it is started,
 * not run.
 */
package net.landavo.scenes.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.landavo.R;
import net.landavo.Screens;
import net.landavo.Server;
import net.landavo.api.service.CartService;
import net.landavo.api.service.SingleProductService;
import net.landavo.cart.CartManager;
import net.landavo.commonnetwork.models.Product;
import net.landavo.commonnetwork.models.Region;
import net.landavo.resources.ResourceStrings;
import net.landavo.scenes.cart.CartActivity;
import net.landavo.scenes.cart.utils.CurrencyChangeReceiver;
import net.landavo.scenes.contact.ContactsActivity;
import net.landavo.scenes.profile.ProfileActivity;
import net.landavo.scenes.search.SearchActivity;
import net.landavo.session.AppState;
import net.landavo.utils.bases.basebottom.BottomTab;
import net.landavo.utils.bases.basebottom.NotificationsCountIntentService;
import net.landavo.utils.customviews.bottombar.BadgeState;
import net.landavo.utils.customviews.bottombar.BottomNavigationBar;
import net.landavo.utils.region.RegionChangeReceiver;
import standin.StandInServer;

/** Home's rows, the bottom bar and its badges, the login result, the chat notification, retries. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class HomeTest {

    /**
     * Session state that the tests read and change (currency, region, access token, ticket count).
     * It is rebuilt on the server's context for each test.
     */
    private AppState appState;
    private ResourceStrings strings;

    @Before
    public void setUp() throws Exception {
        // Turns off CloseGuard reporting, so resources the activities leave open are not reported
        // while the screens are opened and dropped.
        dalvik.system.CloseGuard.setEnabled(false);
        // The server has to be running before AppState and ResourceStrings are built, because both
        // take Server.context().
        Server.start();
        appState = new AppState(Server.context());
        strings = new ResourceStrings(Server.context());
        // Each test starts in euros, which price assertions such as "€ 49.90" depend on.
        storeCurrency("EUR");
    }

    /** Stores the currency as the splash screen and the profile's chooser do. */
    private void storeCurrency(String code) throws Exception {
        Server.storeCurrency(appState.withCurrency(code));
    }

    /**
     * Builds a new Intent on every call, so a test can add extras such as "loginPending" without
     * affecting the others.
     */
    private static Intent homeIntent() {
        return new Intent(Server.context(), MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** The card titles of the row in the container, as "[a, b]". */
    private static String row(Activity home, int containerId) {
        // The three rows reuse one layout, so the list is looked up inside the given container; a
        // lookup on the activity would only ever find the first row.
        RecyclerView row = home.findViewById(containerId).findViewById(R.id.category_list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView title = row.getChildAt(i).findViewById(R.id.category_item_title);
            // Children without a title view are left out, so only cards count toward the result.
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        // An empty row gives "[]".
        return titles.toString();
    }

    private static String glideModel(View card, int iconId) throws Exception {
        // The icon's tag holds the image request. Its private "model" field is read by reflection
        // to get the source that was loaded.
        Object request = card.findViewById(iconId).getTag();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        // String.valueOf turns a missing model into "null", so the endsWith checks fail rather
        // than throw.
        return String.valueOf(model.get(request));
    }

    private static int badge(Activity activity, BottomTab tab) {
        // The badge list is indexed by the tab's value.
        BadgeState state = ((BottomNavigationBar) activity.findViewById(R.id.bottom_navigation_bar))
                .getBadgeValue().get(tab.getValue());
        // A hidden badge counts as 0, so a number left in an invisible badge cannot satisfy an
        // assertion.
        return state.getVisibility() == View.VISIBLE ? state.getBadgeValue() : 0;
    }

    /** Runs the count service on its worker thread, as Android does for each start, and waits. */
    private static void awaitBadges(Activity activity, int cart, int chat) throws Exception {
        Intent started;
        // Drains every service start queued since the last call. Each one is run by building the
        // service and calling onStartCommand with start id 1.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Robolectric.buildIntentService(NotificationsCountIntentService.class, started).create().get()
                    .onStartCommand(started, 0, 1);
        }
        // The count answers arrive asynchronously. For example, awaitBadges(home, 2, 0) holds once
        // the cart shows 2 and the chat badge is hidden or 0.
        Server.runUntil(() -> badge(activity, BottomTab.CART) == cart && badge(activity, BottomTab.CHAT) == chat);
    }

    @Test
    public void homeShowsTheThreeRowsWithPricesAndCardIcons() throws Exception {
        Activity home = Screens.open(homeIntent());
        Screens.run(2);
        assertEquals("[Skyward Legends, Bitcoin voucher]", row(home, R.id.newest_fragment));
        assertEquals("[Skyward Legends, Turbo Circuit]", row(home, R.id.bestsellers_fragment));
        assertEquals("[Frostpeak Odyssey]", row(home, R.id.preorders_fragment));
        List<String> texts = Screens.texts(home);
        // The failure message lists every text on screen, so a mismatch shows what was there
        // instead.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Preorders", "€ 49.90", "59.90", "-17%")));

        // Child 1 of the bestsellers row is its second card, which the row assertion above shows
        // to be Turbo Circuit.
        View turbo = ((RecyclerView) home.findViewById(R.id.bestsellers_fragment).findViewById(R.id.category_list)).getChildAt(1);
        assertTrue(turbo.findViewById(R.id.category_item_icon_platform).isShown());
        assertTrue(glideModel(turbo, R.id.category_item_icon_platform).endsWith("/media/ps4-mobile.png"));
        assertTrue(glideModel(turbo, R.id.category_item_icon_region).endsWith("/media/europe-mobile.png"));
    }

    @Test
    public void aCurrencyOrRegionChangeReloadsTheRowsOnReturn() throws Exception {
        // A controller is used here instead of Screens.open, so that the same activity can be
        // paused, stopped and brought back.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, homeIntent()).setup();
        Activity home = controller.get();
        Screens.run(2);
        // Both broadcasts are sent while home is stopped, so the test checks what happens on
        // return.
        controller.pause().stop();
        storeCurrency("USD");
        LocalBroadcastManager.getInstance(home).sendBroadcast(CurrencyChangeReceiver.createCurrencyIntent());
        appState.withRegion(new Region(1, "Global"));
        LocalBroadcastManager.getInstance(home).sendBroadcast(RegionChangeReceiver.createRegionIntent());
        Screens.run(0.2);
        // The return goes through restart, start and resume, as when coming back from another
        // screen. Only after that do the dollar price "$ 10.80" and the single bestseller show
        // that both changes were applied.
        controller.restart().start().resume();
        Screens.run(2);
        assertTrue(Screens.texts(home).contains("$ 10.80"));
        assertEquals("[Skyward Legends]", row(home, R.id.bestsellers_fragment));
    }

    @Test
    public void eachTabOpensItsScreenAndTheBadgesCountTheCartAndTickets() throws Exception {
        // A guest's cart is the one on the device
        Server.Answer<Product> product = new Server.Answer<>();
        // Product 101 is fetched from the server so that a real Product can go into the device
        // cart.
        new SingleProductService(strings.getVersionedPath(R.string.api_host)).getProductById(101, product);
        // The entry added here is what makes the guest's cart badge read 2.
        new CartManager(Server.context()).addItem(product.await().data, 11, 2, false, null);
        Activity home = Screens.open(homeIntent());
        awaitBadges(home, 2, 0);

        BottomNavigationBar bar = home.findViewById(R.id.bottom_navigation_bar);
        // Home is already showing, so its own tab starts nothing.
        bar.clickItem(BottomTab.HOME.getValue());
        assertNull(shadowOf(home).getNextStartedActivity());
        // Index 0 is null because the home tab opens no screen, which is why the loop starts at 1.
        Class<?>[] screens = {null, CartActivity.class, SearchActivity.class, ContactsActivity.class, ProfileActivity.class};
        for (int tab = 1; tab < screens.length; tab++) {
            bar.clickItem(tab);
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[tab].getName(), started.getComponent().getClassName());
            // Every screen receives the tab's position and the badge list, so the cart count of 2
            // carries over to it.
            assertEquals(tab, started.getIntExtra("selectedPositionArgument", -1));
            assertEquals(2, started.<BadgeState>getParcelableArrayListExtra("notificationsValueArgument")
                    .get(BottomTab.CART.getValue()).getBadgeValue());
        }
        // The settings icon opens the profile's tab as the bar does.
        home.findViewById(R.id.settings_container).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), settings.getComponent().getClassName());
        // The profile's tab is BottomTab.INVENTOR.
        assertEquals(BottomTab.INVENTOR.getValue(), settings.getIntExtra("selectedPositionArgument", -1));

        // A signed-in user's counts come from the server's cart and helpdesk
        Server.signIn(appState);
        Server.Answer<Void> added = new Server.Answer<>();
        // Once signed in, the item goes into the server's cart, and the server answers the add
        // with status 201.
        new CartService(strings.getSuffixedPath(R.string.api_host, "v2"), appState).addCartItem(201, 3, false, null, null, added);
        assertEquals(201, added.await().status);
        // The counts now come from the server: 3 in the cart and 1 ticket. The device cart's 2 is
        // no longer what the badge shows.
        awaitBadges(Screens.open(homeIntent()), 3, 1);
    }

    @Test
    public void aLoginResultRefreshesTheBadgesAndALogoutClearsThem() throws Exception {
        // As the authorization screen opens home after the browser's sign-in
        Activity home = Screens.open(homeIntent().putExtra("loginPending", true));
        // Before the sign-in both badges are 0.
        awaitBadges(home, 0, 0);
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(home);
        // The value Server.signIn returns is carried as the login result. The refresh it triggers
        // finds 1 ticket.
        broadcasts.sendBroadcast(LoginReceiver.createResultIntent(LoginReceiver.ResultType.LOGIN, Server.signIn(appState)));
        Screens.run(0.2);
        awaitBadges(home, 0, 1);
        // Both refreshes, the one of the opening and the login's, have answered
        Screens.run(2);

        // As the profile logs out: the session goes, then the result is broadcast
        appState.withAccessToken(null);
        broadcasts.sendBroadcast(LoginReceiver.createResultIntent(LoginReceiver.ResultType.LOGOUT));
        Screens.run(0.2);
        assertEquals(0, badge(home, BottomTab.CHAT));
        // The logout also sets the stored ticket count back to 0, not only the badge.
        assertEquals(0, appState.getActiveTickets());
    }

    @Test
    public void theChatNotificationOpensTheChatTab() throws Exception {
        // The intent of LiveChatMessageService's notification
        Intent intent = new Intent(Server.context(), MainActivity.class).setAction("Open intent for determined position")
                .putExtra("viewToOpenArgument", BottomTab.CHAT.getValue()).putExtra("is_action_flag", true);
        Activity home = Screens.open(intent);
        Screens.run(0.5);
        // The chat tab's screen is ContactsActivity.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(ContactsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(BottomTab.CHAT.getValue(), started.getIntExtra("selectedPositionArgument", -1));
        // Home's intent holds no extras once the notification has been acted on.
        assertTrue(home.getIntent().getExtras().isEmpty());
    }

    @Test
    public void aFailedLoadOffersARetryAndOfflineItRetriesWhenTheNetworkReturns() throws Exception {
        StandInServer.stop();
        try {
            Activity home = Screens.open(homeIntent());
            Screens.run(2);
            assertTrue(Screens.texts(home).contains(home.getString(R.string.retry_request_message)));
            // The server is started again before the snackbar's action is tapped, so the retry can
            // load the rows.
            Server.start();
            home.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_action).performClick();
            Screens.run(2);
            assertEquals("[Frostpeak Odyssey]", row(home, R.id.preorders_fragment));
            assertEquals("[Skyward Legends, Bitcoin voucher]", row(home, R.id.newest_fragment));

            StandInServer.stop();
            ConnectivityManager connectivity = home.getSystemService(ConnectivityManager.class);
            // The current network is kept so it can be restored later. A null active network makes
            // the device look offline.
            NetworkInfo network = connectivity.getActiveNetworkInfo();
            shadowOf(connectivity).setActiveNetworkInfo(null);
            Activity offline = Screens.open(homeIntent());
            Screens.run(2);
            // Without a network, the screen shows the connection error rather than the retry
            // message.
            assertTrue(Screens.texts(offline).contains(home.getString(R.string.network_connection_error)));
            Server.start();
            shadowOf(connectivity).setActiveNetworkInfo(network);
            // The connectivity change is sent as a normal broadcast, the way the system sends it,
            // not through LocalBroadcastManager.
            offline.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            Screens.run(2);
            assertEquals("[Skyward Legends, Turbo Circuit]", row(offline, R.id.bestsellers_fragment));
        } finally {
            // Restarts the server even when an assertion fails, so it is left running after the
            // test.
            Server.start();
        }
    }
}
