/*
 * Opens the category card from a home bestseller card or from an id and checks its texts, its
 * picture gallery and the cart it buys into. For a guest the purchase lands in the device cart,
 * read through CartManager; for a signed-in user it lands in the server cart, read through
 * CartService. The helpers openById and buy wrap opening the card by id and the two taps that add
 * the cheapest offer, and quantities turns a cart into a compact string for comparison. Two tests
 * stop and restart the server, or ask for an unknown id, to check the retry offers.
 */
package net.landavo.scenes.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.landavo.R;
import net.landavo.Screens;
import net.landavo.Server;
import net.landavo.api.service.CartService;
import net.landavo.cart.CartManager;
import net.landavo.commonnetwork.models.CartItem;
import net.landavo.commonnetwork.models.Category;
import net.landavo.resources.ResourceStrings;
import net.landavo.scenes.gallery.GalleryActivity;
import net.landavo.scenes.main.MainActivity;
import net.landavo.session.AppState;
import standin.StandInServer;

/**
 * The category card opened from home or search: its gallery, its price and adding the cheapest
 * offer to the guest's or the signed-in user's cart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class CategoryTest {

    /**
     * The app state built in setUp; only the signed-in test uses it, to sign in and to read the
     * server cart.
     */
    private AppState appState;

    @Before
    public void setUp() throws Exception {
        // Turns off CloseGuard's reports about resources that were not closed.
        dalvik.system.CloseGuard.setEnabled(false);
        Server.start();
        // storeCurrency returns the state it is given, so the field holds the new AppState.
        appState = Server.storeCurrency(new AppState(Server.context()));
    }

    /** Opens the category card as a search result does, with the category's id. */
    private static Activity openById(int categoryId) throws Exception {
        // Two seconds of app time let the card load its category and gallery before the caller
        // asserts.
        Activity category = Screens.open(new CategoryActivity.Builder(categoryId).createIntent(Server.context()));
        Screens.run(2);
        return category;
    }

    /**
     * The first tap shows the price panel and the second adds the cheapest offer; one second of
     * app time lets the add finish.
     */
    private static void buy(Activity category) throws Exception {
        category.findViewById(R.id.btn_category_add_to_cart).performClick();
        category.findViewById(R.id.item_price_container).performClick();
        Screens.run(1);
    }

    private static String quantities(List<CartItem> items) {
        // Gives "productIdxquantity" entries joined by spaces, so product 102 with quantity 2
        // gives "102x2"; trim drops the last space, and an empty cart gives "".
        StringBuilder lines = new StringBuilder();
        for (CartItem item : items) {
            lines.append(item.getProductId()).append('x').append(item.getQuantity()).append(' ');
        }
        return lines.toString().trim();
    }

    @Test
    public void aHomeCardOpensTheCategoryWithItsGalleryAndAGuestBuysIntoTheDeviceCart() throws Exception {
        Activity home = Screens.open(new Intent(Server.context(), MainActivity.class));
        Screens.run(2);
        // The first card of the home screen's bestseller list opens the category.
        RecyclerView bestsellers = home.findViewById(R.id.bestsellers_fragment).findViewById(R.id.category_list);
        bestsellers.getChildAt(0).performClick();
        Activity category = Screens.next(home, 1);
        Screens.run(2);

        // 86 matches the metacritic score in the JSON of the retry test below, and three pictures
        // are expected in the gallery.
        assertTrue(Screens.texts(category).containsAll(Arrays.asList("Skyward Legends", "86", "Add to cart")));
        ViewPager gallery = category.findViewById(R.id.gallery_view_pager);
        assertEquals(3, gallery.getAdapter().getCount());

        category.findViewById(R.id.btn_category_add_to_cart).performClick();
        Screens.run(0.2);
        // "From € 27.49" is the min_price and 34.99 the regular_price, as in the JSON of the retry
        // test below.
        assertTrue(Screens.texts(category).containsAll(Arrays.asList("From", "€ 27.49", "34.99")));
        category.findViewById(R.id.item_price_container).performClick();
        Screens.run(1);
        assertEquals("Added to your cart", ShadowToast.getTextOfLatestToast());
        // The cheapest offer in stock of the category
        assertEquals("102x1", quantities(new CartManager(category).getItems()));

        // The same offer again raises its line
        buy(category);
        // Buying the same offer again raises its quantity to 2 rather than adding a second line.
        assertEquals("102x2", quantities(new CartManager(category).getItems()));

        // A tap on the second picture opens the gallery of the pictures at that one
        gallery.setCurrentItem(1, false);
        Screens.run(0.2);
        gallery.getChildAt(1).performClick();
        Intent started = shadowOf(category).getNextStartedActivity();
        // The gallery screen gets every picture URL under "itemsExtras" and opens at the index of
        // the picture that was tapped.
        ArrayList<String> urls = started.getStringArrayListExtra("itemsExtras");
        assertEquals(3, urls.size());
        assertTrue(urls.get(1).endsWith("/media/skyward-shot-2.png"));
        Activity pictures = Screens.open(started);
        ViewPager photos = pictures.findViewById(R.id.vp_gallery_items);
        assertEquals(3, photos.getAdapter().getCount());
        assertEquals(1, photos.getCurrentItem());
        assertTrue(pictures instanceof GalleryActivity);
    }

    @Test
    public void aSignedInUserBuysIntoTheServerCart() throws Exception {
        Server.signIn(appState);
        Activity category = openById(14);
        assertTrue(Screens.texts(category).contains("Frostpeak Odyssey"));
        buy(category);
        assertEquals("Added to your cart", ShadowToast.getTextOfLatestToast());

        Server.Answer<ArrayList<CartItem>> cart = new Server.Answer<>();
        new CartService(new ResourceStrings(Server.context()).getSuffixedPath(R.string.api_host, "v2"), appState)
                .getCartItems(null, cart);
        // A signed-in purchase goes to the server cart as product 401 with quantity 1, while the
        // device cart stays empty.
        assertEquals("401x1", quantities(cart.await().data));
        assertTrue(new CartManager(category).getItems().isEmpty());
    }

    @Test
    public void aFailedGalleryLoadOffersARetryOnTheCard() throws Exception {
        // The card is built from a whole Category here, unlike openById, so the category data is
        // on hand while the server is stopped for the gallery request.
        Category skyward = new Gson().fromJson("{\"entity_id\":11,\"name\":\"Skyward Legends\",\"platform\":1,"
                + "\"region\":1,\"min_price\":27.49,\"regular_price\":34.99,\"metacritic_score\":86}", Category.class);
        StandInServer.stop();
        try {
            Activity category = Screens.open(new CategoryActivity.Builder(skyward).createIntent(Server.context()));
            Screens.run(2);
            // The failed gallery load shows the retry message and leaves the gallery with no
            // pages.
            assertTrue(Screens.texts(category).contains(category.getString(R.string.retry_request_message)));
            ViewPager gallery = category.findViewById(R.id.gallery_view_pager);
            assertEquals(0, gallery.getAdapter().getCount());

            // Starts the server again before tapping the snackbar's action, so the retried load
            // succeeds with three pictures.
            Server.start();
            category.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_action).performClick();
            Screens.run(2);
            assertEquals(3, gallery.getAdapter().getCount());
        } finally {
            // Starting the server again in finally keeps a failed assertion from leaving it
            // stopped for the tests that follow.
            Server.start();
        }
    }

    @Test
    public void aCategoryThatFailsToLoadOffersARetry() throws Exception {
        // Opening with an id that fails to load shows the retry message and hides the progress
        // view.
        Activity missing = openById(99);
        assertTrue(Screens.texts(missing).contains(missing.getString(R.string.retry_request_message)));
        assertEquals(View.GONE, missing.findViewById(R.id.category_progress).getVisibility());
    }
}
