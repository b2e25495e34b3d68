package net.landavo.scenes.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.landavo.R;
import net.landavo.Screens;
import net.landavo.Server;
import net.landavo.api.ErrorType;
import net.landavo.api.service.CartService;
import net.landavo.api.service.SingleProductService;
import net.landavo.cart.CartManager;
import net.landavo.commonnetwork.models.Currency;
import net.landavo.commonnetwork.models.Product;
import net.landavo.commonnetwork.models.Region;
import net.landavo.commonnetwork.models.kid.KidUserModel;
import net.landavo.resources.ResourceStrings;
import net.landavo.scenes.cart.CartActivity;
import net.landavo.scenes.cart.utils.CurrencyChangeReceiver;
import net.landavo.scenes.contact.ContactsActivity;
import net.landavo.scenes.profile.ProfileActivity;
import net.landavo.scenes.search.SearchActivity;
import net.landavo.session.AppState;
import net.landavo.utils.bases.basebottom.BottomTab;
import net.landavo.utils.bases.basebottom.NotificationsCountIntentService;
import net.landavo.utils.currency.CurrencyRepository;
import net.landavo.utils.customviews.bottombar.BadgeState;
import net.landavo.utils.customviews.bottombar.BottomNavigationBar;
import net.landavo.utils.loaders.ItemListener;
import net.landavo.utils.region.RegionChangeReceiver;
import standin.StandInServer;

/**
 * Home with its three catalogue rows, the bottom bar and its badges, the login result and the chat
 * notification, and the retry of a failed load.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class HomeTest {

    private AppState appState;

    @Before
    public void setUp() throws Exception {
        dalvik.system.CloseGuard.setEnabled(false);
        Server.start();
        appState = new AppState(Server.context());
        storeCurrency("EUR");
    }

    /** Stores the currency as the splash screen (and later the profile's chooser) does. */
    private void storeCurrency(String code) throws InterruptedException {
        Object[] loaded = new Object[1];
        new CurrencyRepository(new ResourceStrings(Server.context())).fetch(code, new ItemListener.ItemCallback<Currency>() {
            @Override
            public void onSuccess(Currency currency) {
                loaded[0] = currency;
            }

            @Override
            public void onError(String message, ErrorType error) {
                loaded[0] = message;
            }
        });
        Server.runUntil(() -> loaded[0] != null);
        appState.withCurrency(code).withCurrencyModel((Currency) loaded[0]);
    }

    private static Intent homeIntent() {
        Intent intent = new Intent(Server.context(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private static RecyclerView row(Activity home, int containerId) {
        return home.findViewById(containerId).findViewById(R.id.category_list);
    }

    /** The titles of a row's cards, in order. */
    private static List<String> titles(RecyclerView row) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            View title = row.getChildAt(i).findViewById(R.id.category_item_title);
            if (title != null) {
                titles.add(((android.widget.TextView) title).getText().toString());
            }
        }
        return titles;
    }

    private static String glideModel(ImageView view) throws Exception {
        Object request = view.getTag();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return String.valueOf(model.get(request));
    }

    /** Runs the badge count service as Android would for each start the app asked for. */
    private static void runCountService() throws Exception {
        Intent started;
        while ((started = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (started.getComponent().getClassName().equals(NotificationsCountIntentService.class.getName())) {
                // On the service's own worker thread, as Android runs it
                Robolectric.buildIntentService(NotificationsCountIntentService.class, started).create().get()
                        .onStartCommand(started, 0, 1);
            }
        }
    }

    private static int badge(Activity activity, BottomTab tab) {
        BottomNavigationBar bar = activity.findViewById(R.id.bottom_navigation_bar);
        BadgeState state = bar.getBadgeValue().get(tab.getValue());
        return state.getVisibility() == View.VISIBLE ? state.getBadgeValue() : 0;
    }

    private static void awaitBadges(Activity activity, int cart, int chat) throws Exception {
        runCountService();
        Server.runUntil(() -> badge(activity, BottomTab.CART) == cart && badge(activity, BottomTab.CHAT) == chat);
    }

    /** Stops the stand-in server as if it were down; Server.start() brings it back. */
    private static void stopServer() throws Exception {
        Field field = StandInServer.class.getDeclaredField("server");
        field.setAccessible(true);
        ((HttpServer) field.get(null)).stop(0);
        field.set(null, null);
    }

    private static View snackbarAction(Activity activity) {
        return activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_action);
    }

    @Test
    public void homeShowsTheThreeRowsWithPricesAndCardIcons() throws Exception {
        Activity home = Screens.open(homeIntent());
        Screens.run(2);

        assertEquals(Arrays.asList("Skyward Legends", "Bitcoin voucher"), titles(row(home, R.id.newest_fragment)));
        assertEquals(Arrays.asList("Skyward Legends", "Turbo Circuit"), titles(row(home, R.id.bestsellers_fragment)));
        assertEquals(Arrays.asList("Frostpeak Odyssey"), titles(row(home, R.id.preorders_fragment)));
        List<String> texts = Screens.texts(home);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Newest", "Bestsellers", "Preorders", "€ 49.90", "-17%")));
        assertEquals(View.GONE, home.findViewById(R.id.home_empty_container).getVisibility());

        View turbo = row(home, R.id.bestsellers_fragment).getChildAt(1);
        ImageView platform = turbo.findViewById(R.id.category_item_icon_platform);
        ImageView region = turbo.findViewById(R.id.category_item_icon_region);
        assertEquals(View.VISIBLE, platform.getVisibility());
        assertTrue(glideModel(platform).endsWith("/media/ps4-mobile.png"));
        assertTrue(glideModel(region).endsWith("/media/europe-mobile.png"));
    }

    @Test
    public void aCurrencyOrRegionChangeReloadsTheRowsOnReturn() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, homeIntent()).setup();
        Activity home = controller.get();
        Screens.run(2);
        controller.pause().stop();

        storeCurrency("USD");
        LocalBroadcastManager.getInstance(home).sendBroadcast(CurrencyChangeReceiver.createCurrencyIntent());
        appState.withRegion(new Region(1, "Global"));
        LocalBroadcastManager.getInstance(home).sendBroadcast(RegionChangeReceiver.createRegionIntent());
        Screens.run(0.2);
        controller.restart().start().resume();
        Screens.run(2);

        assertTrue(Screens.texts(home).toString(), Screens.texts(home).contains("$ 10.80"));
        assertEquals(Arrays.asList("Skyward Legends"), titles(row(home, R.id.bestsellers_fragment)));
    }

    @Test
    public void eachTabOpensItsScreenAndTheBadgesCountTheCartAndTickets() throws Exception {
        // A guest's cart is counted from the cart on the device
        Server.Answer<Product> product = new Server.Answer<>();
        new SingleProductService(new ResourceStrings(Server.context()).getVersionedPath(R.string.api_host))
                .getProductById(101, product);
        new CartManager(Server.context()).addItem(product.await().data, 11, 2, false, null);
        Activity home = Screens.open(homeIntent());
        awaitBadges(home, 2, 0);

        BottomNavigationBar bar = home.findViewById(R.id.bottom_navigation_bar);
        bar.clickItem(BottomTab.HOME.getValue());
        assertNull(shadowOf(home).getNextStartedActivity());
        Class<?>[] screens = {null, CartActivity.class, SearchActivity.class, ContactsActivity.class, ProfileActivity.class};
        for (int tab = 1; tab < screens.length; tab++) {
            bar.clickItem(tab);
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[tab].getName(), started.getComponent().getClassName());
            assertEquals(tab, started.getIntExtra("selectedPositionArgument", -1));
            assertEquals(2, started.<BadgeState>getParcelableArrayListExtra("notificationsValueArgument")
                    .get(BottomTab.CART.getValue()).getBadgeValue());
        }

        // A signed-in user's counts come from the server's cart and helpdesk
        Server.signIn(appState);
        Server.Answer<Void> added = new Server.Answer<>();
        new CartService(new ResourceStrings(Server.context()).getSuffixedPath(R.string.api_host, "v2"), appState)
                .addCartItem(201, 3, false, null, null, added);
        assertEquals(201, added.await().status);
        Activity signedIn = Screens.open(homeIntent());
        awaitBadges(signedIn, 3, 1);
    }

    @Test
    public void aLoginResultRefreshesTheBadgesAndALogoutClearsThem() throws Exception {
        // As the authorization screen opens home after the browser's sign-in
        Intent intent = homeIntent().putExtra("loginPending", true);
        Activity home = Screens.open(intent);
        awaitBadges(home, 0, 0);

        KidUserModel user = Server.signIn(appState);
        LocalBroadcastManager.getInstance(home).sendBroadcast(LoginReceiver.createResultIntent(LoginReceiver.ResultType.LOGIN, user));
        Screens.run(0.2);
        awaitBadges(home, 0, 1);

        LocalBroadcastManager.getInstance(home).sendBroadcast(LoginReceiver.createResultIntent(LoginReceiver.ResultType.LOGOUT));
        Screens.run(0.2);
        assertEquals(0, badge(home, BottomTab.CHAT));
        assertEquals(0, appState.getActiveTickets());
    }

    @Test
    public void theChatNotificationOpensTheChatTab() throws Exception {
        // The intent of LiveChatMessageService's notification
        Intent intent = new Intent(Server.context(), MainActivity.class);
        intent.putExtra("viewToOpenArgument", BottomTab.CHAT.getValue());
        intent.putExtra("is_action_flag", true);
        intent.setAction("Open intent for determined position");
        Activity home = Screens.open(intent);
        Screens.run(0.5);

        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(ContactsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(BottomTab.CHAT.getValue(), started.getIntExtra("selectedPositionArgument", -1));
        assertTrue(home.getIntent().getExtras().isEmpty());
    }

    @Test
    public void aFailedLoadOffersARetryThatLoadsOnceTheServerAnswers() throws Exception {
        stopServer();
        try {
            Activity home = Screens.open(homeIntent());
            Screens.run(2);
            assertTrue(Screens.texts(home).contains(home.getString(R.string.retry_request_message)));
            assertEquals(Arrays.asList(), titles(row(home, R.id.newest_fragment)));

            Server.start();
            snackbarAction(home).performClick();
            Screens.run(2);
            assertEquals(Arrays.asList("Frostpeak Odyssey"), titles(row(home, R.id.preorders_fragment)));
            assertEquals(Arrays.asList("Skyward Legends", "Bitcoin voucher"), titles(row(home, R.id.newest_fragment)));

            // Offline, the load waits for the network and retries by itself when it returns
            stopServer();
            ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(ConnectivityManager.class);
            android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
            shadowOf(connectivity).setActiveNetworkInfo(null);
            Activity offline = Screens.open(homeIntent());
            Screens.run(2);
            assertTrue(Screens.texts(offline).contains(home.getString(R.string.network_connection_error)));

            Server.start();
            shadowOf(connectivity).setActiveNetworkInfo(network);
            offline.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            Screens.run(2);
            assertEquals(Arrays.asList("Skyward Legends", "Turbo Circuit"), titles(row(offline, R.id.bestsellers_fragment)));
        } finally {
            Server.start();
        }
    }
}
