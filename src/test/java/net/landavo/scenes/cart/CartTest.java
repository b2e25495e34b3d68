/*
 * Runs the cart screen end to end on Robolectric. Each test gets a fresh CartScreens, which starts
 * the server and stores the currency, and empties the guest cart. It then seeds a cart, either on
 * the device through CartManager or on the server through the signed-in user's CartService.
 * Screens are opened with openCart or CartActivity's IntentBuilder, driven by taps, and checked by
 * polling until against both the screen's texts and the stored cart.
 */
package net.landavo.scenes.cart;

import static net.landavo.scenes.cart.CartScreens.close;
import static net.landavo.scenes.cart.CartScreens.dialog;
import static net.landavo.scenes.cart.CartScreens.next;
import static net.landavo.scenes.cart.CartScreens.openCart;
import static net.landavo.scenes.cart.CartScreens.shows;
import static net.landavo.scenes.cart.CartScreens.tap;
import static net.landavo.scenes.cart.CartScreens.text;
import static net.landavo.scenes.cart.CartScreens.type;
import static net.landavo.scenes.cart.CartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import net.landavo.R;
import net.landavo.Screens;
import net.landavo.Server;
import net.landavo.api.service.SingleProductService;
import net.landavo.cart.CartManager;
import net.landavo.commonnetwork.models.CartItem;
import net.landavo.commonnetwork.models.Product;
import net.landavo.resources.ResourceStrings;
import net.landavo.scenes.cart.adapter.CartItemAdapter;
import net.landavo.scenes.cart.steps.info.CartBillingInfoActivity;
import net.landavo.scenes.cart.utils.CartUpdateReceiver;
import net.landavo.scenes.cart.utils.CurrencyChangeReceiver;
import net.landavo.scenes.external.webview.WebViewActivity;
import net.landavo.scenes.main.LoginReceiver;
import net.landavo.utils.customviews.centertitletoolbar.CartCenterToolbar;

/** The cart screen against the stand-in server: a guest's cart on the device, a user's on the server. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    private CartScreens app;
    /**
     * Uses the same device storage as the screens, so the test can seed the guest cart and see
     * their changes.
     */
    private final CartManager guestCart = new CartManager(Server.context());

    @Before
    public void setUp() throws Exception {
        app = new CartScreens();
        // Makes each test start with no guest lines.
        guestCart.clearCart();
    }

    @Test
    public void aGuestChangesQuantitiesAndRemovesItemsOfTheCartOnTheDevice() throws Exception {
        guestCart.addItem(product(101), 11, 1, false, null);
        guestCart.addItem(product(201), 12, 2, false, null);
        Activity cart = openCart();
        // One unit of 101 at 29.99 and two of 201 at 49.90 make 3 items and 129.79.
        assertTrue(shows(cart, "Skyward Legends (PC)", "Turbo Circuit (PS4)", "3 items", "€ 129.79"));
        tap(row(cart, 0), R.id.cart_order_quantity_increase);
        // The stored line, not only the screen, must reach 2.
        until(() -> guestCart.getItems().get(0).getQuantity() == 2);
        tap(row(cart, 1), R.id.cart_order_quantity_decrease);
        // Two decreases from 2 take the second line to 0, which removes it.
        tap(row(cart, 1), R.id.cart_order_quantity_decrease);
        // What is left is 101 at 2 x 29.99 = 59.98, two items.
        until(() -> guestCart.getItems().size() == 1 && shows(cart, "2 items", "€ 59.98"));
        assertFalse(shows(cart, "Turbo Circuit (PS4)"));
    }

    @Test
    public void aSignedInUserChangesQuantitiesTogglesProtectionAndRemovesItems() throws Exception {
        Server.signIn(app.state);
        app.add(201, 2);
        app.add(101, 1);
        Activity cart = openCart();
        tap(row(cart, 0), R.id.cart_order_quantity_increase);
        // Row 0 holds product 201 at 2, so one increase makes 3 on the server.
        until(() -> app.items().get(0).getQuantity() == 3);
        // The row slides aside to show the buyer protection.
        tap(row(cart, 0), R.id.ib_show_actions);
        tap(row(cart, 0), R.id.cb_kbp);
        until(() -> app.items().get(0).getKbp());
        // One decrease takes product 101 from 1 to 0, which removes its line.
        tap(row(cart, 1), R.id.cart_order_quantity_decrease);
        // 3 x 49.90 and 5 % of it for protection.
        until(() -> app.items().size() == 1 && shows(cart, "+ € 7.49", "3 items", "€ 157.19"));
        assertFalse(shows(cart, "Skyward Legends (PC)"));
    }

    @Test
    public void aPendingProductGoesIntoTheGuestCartWhichMovesToTheAccountAfterLogin() throws Exception {
        // With no one signed in, opening the cart with a product and category puts that product
        // into the guest cart.
        Activity cart = Screens.open(new CartActivity.IntentBuilder(Server.context()).setProduct(product(401)).setCategoryId(14).build());
        until(() -> shows(cart, "Frostpeak Odyssey (PC)", "1 item"));
        assertEquals(Integer.valueOf(401), guestCart.getItems().get(0).getProductId());
        close(cart);
        // The browser's sign-in ends in the cart, which hears of the login from AuthorizeService.
        Activity signedIn = Screens.next(Screens.open(new Intent(Intent.ACTION_VIEW, Uri.parse("landavo://auth/cart?code=x"))), 1);
        // The login broadcast carries the signed-in user and sets off the move of the guest lines
        // to the account's cart.
        LocalBroadcastManager.getInstance(signedIn).sendBroadcast(
                LoginReceiver.createResultIntent(LoginReceiver.ResultType.LOGIN, Server.signIn(app.state)));
        // The guest cart must empty, and its product must reappear on the server with buyer
        // protection shown.
        until(() -> guestCart.getItems().isEmpty());
        assertEquals(Integer.valueOf(401), app.items().get(0).getProductId());
        until(() -> shows(signedIn, "Frostpeak Odyssey (PC)", "Buyer protection", "1 item"));
    }

    @Test
    public void aWalletIdIsAskedForACryptoItemBeforeCheckout() throws Exception {
        Server.signIn(app.state);
        app.add(301, 1);
        Activity cart = openCart();
        tap(cart, R.id.cart_order_proceed);
        Screens.run(1);
        // Product 301 is a crypto voucher, so proceed shows a wallet dialog instead of opening
        // checkout.
        View wallet = dialog(cart, "WalletIdInputDialog");
        assertEquals("Enter the wallet address that will receive Bitcoin voucher 10 EUR.", text(wallet, R.id.dialog_message));
        // The shop refuses an empty address and the dialog says why.
        tap(wallet, R.id.dialog_positive_button);
        TextInputLayout input = wallet.findViewById(R.id.dialog_text_input_layout);
        // String.valueOf turns a null error into "null", so the check keeps waiting until the
        // message is set.
        until(() -> "Enter the address of the wallet that receives the voucher.".equals(String.valueOf(input.getError())));
        type(wallet, R.id.dialog_input, "bc1qwallet");
        tap(wallet, R.id.dialog_positive_button);
        until(() -> dialog(cart, "WalletIdInputDialog") == null && shows(cart, "Proceed"));
        // The server's line now carries the wallet id, and a second proceed goes on to checkout.
        assertEquals("bc1qwallet", app.items().get(0).getWalletId());
        tap(cart, R.id.cart_order_proceed);
        next(cart, CartBillingInfoActivity.class);
    }

    @Test
    public void theTotalsSummaryShowsTheCartsAmountsAndFollowsItsChanges() throws Exception {
        Server.signIn(app.state);
        app.add(201, 2);
        Activity cart = openCart();
        ((CartCenterToolbar) cart.findViewById(R.id.center_title_toolbar)).getValue().performClick();
        Screens.run(1);
        View summary = dialog(cart, "CartSummaryDialog");
        assertEquals("€ 99.80", text(summary, R.id.totalAmountValue));
        // The tax follows the quantity at 8.32 a unit: 16.64 for two units and 24.96 for three.
        assertEquals("€ 16.64", text(summary, R.id.taxValue));
        tap(row(cart, 0), R.id.cart_order_quantity_increase);
        until(() -> "€ 149.70".equals(text(summary, R.id.totalAmountValue)));
        assertEquals("€ 24.96", text(summary, R.id.taxValue));
        // Tapping the free space outside the panel closes the dialog.
        tap(summary, R.id.freeSpace);
        Screens.run(1);
        assertNull(dialog(cart, "CartSummaryDialog"));
    }

    @Test
    public void aGuestLogsInBeforePaying() throws Exception {
        guestCart.addItem(product(101), 11, 1, false, null);
        Activity cart = openCart();
        tap(cart, R.id.cart_order_proceed);
        Screens.run(1);
        // A guest's proceed asks them to log in, and accepting opens the auth page.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        Intent browser = shadowOf(cart).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), browser.getComponent().getClassName());
        // The encoded redirect in the auth URL is the cart link, so signing in returns to the
        // cart.
        assertTrue(browser.getStringExtra("apiHostArgument").matches(".*/oauth/v2/auth\\?.*landavo%3A%2F%2Fauth%2Fcart.*"));
    }

    @Test
    public void theSignedInUserProceedsToCheckoutWithTheCartsTotals() throws Exception {
        Server.signIn(app.state);
        app.add(201, 2);
        Activity cart = openCart();
        // Protection on 2 x 49.90 adds 4.99, for a total of 104.79.
        tap(row(cart, 0), R.id.cb_kbp);
        until(() -> shows(cart, "+ € 4.99", "€ 104.79"));
        tap(cart, R.id.cart_order_proceed);
        Activity checkout = next(cart, CartBillingInfoActivity.class);
        // The checkout gets the tax and protection totals as intent extras.
        assertEquals(16.64f, checkout.getIntent().getFloatExtra("totalTaxArgument", 0), 0.001f);
        assertEquals(4.99f, checkout.getIntent().getFloatExtra("totalKbpArgument", 0), 0.001f);
        // Waits for the grand total and the billing address to load.
        until(() -> shows(checkout, "€ 104.79", "Lindenstrasse 5, Berlin 10969"));
    }

    @Test
    public void theCartFollowsACurrencyChangeAndAnOrderPlacedFromIt() throws Exception {
        Server.signIn(app.state);
        app.add(201, 1);
        Activity cart = openCart();
        // What the profile does when the user picks another currency.
        Server.storeCurrency(app.state.withCurrency("PLN"));
        LocalBroadcastManager.getInstance(cart).sendBroadcast(CurrencyChangeReceiver.createCurrencyIntent());
        until(() -> shows(cart, "zł 215.07"));
        // The checkout empties the cart while the cart waits in the background.
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(cart);
        Server.Answer<Void> cleared = new Server.Answer<>();
        app.cart.clearCart(cleared);
        // Blocks until the server has answered the clear request.
        cleared.await();
        LocalBroadcastManager.getInstance(cart).sendBroadcast(CartUpdateReceiver.createCartUpdateIntent());
        Screens.run(1);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(cart);
        until(() -> cart.findViewById(R.id.cart_empty_container).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theGuestCartRaisesTheQuantityOfAProductAddedAgainAndKeepsCryptoApart() throws Exception {
        guestCart.addItem(product(401), 14, 1, false, null);
        // Opening the cart with 401 again and closing it raises the existing line to 2 instead of
        // adding a second line.
        close(Screens.open(new CartActivity.IntentBuilder(Server.context()).setProduct(product(401)).setCategoryId(14).build()));
        until(() -> guestCart.getItems().get(0).getQuantity() == 2);
        // A crypto product in category 13 is refused while other products are in the guest cart:
        // the list keeps one line and a dialog explains why.
        Activity cart = Screens.open(new CartActivity.IntentBuilder(Server.context()).setProduct(product(301)).setCategoryId(13).build());
        until(() -> shows(cart, "Frostpeak Odyssey (PC)"));
        assertEquals(1, guestCart.getItems().size());
        assertEquals("To add cryptocurrency to cart You must remove all other product types.",
                text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_root_view), R.id.dialog_message));
    }

    @Test
    public void theAccountsCartKeepsCryptoApart() throws Exception {
        Server.signIn(app.state);
        app.add(401, 1);
        Activity cart = Screens.open(new CartActivity.IntentBuilder(Server.context()).setProduct(product(301)).setCategoryId(13).build());
        // Waits for a dialog with content. The account's cart gives its own message, which differs
        // from the guest's.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_root_view) != null);
        assertEquals("A cryptocurrency voucher can't share the cart with other products.",
                text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_root_view), R.id.dialog_message));
        // The crypto product was not added.
        assertEquals(1, app.items().size());
        until(() -> shows(cart, "Frostpeak Odyssey (PC)"));
    }

    @Test
    public void aQuantityAboveTheStockIsRefusedAndTheCartShowsWhatTheServerKept() throws Exception {
        Server.signIn(app.state);
        // Only 3 of product 102 are in stock.
        app.add(102, 3);
        Activity cart = openCart();
        tap(row(cart, 0), R.id.cart_order_quantity_increase);
        // The screen shows 4 right away, before the server answers.
        assertEquals("4", text(row(cart, 0), R.id.cart_order_quantity_value));
        // The server keeps 3, and the row goes back to show what it kept.
        until(() -> "3".equals(text(row(cart, 0), R.id.cart_order_quantity_value)));
        assertEquals(Integer.valueOf(3), app.items().get(0).getQuantity());
    }

    /** Lines that arrive while the list shows its loading placeholders take their places. */
    @Test
    public void linesThatArriveOverTheLoadingPlaceholdersTakeTheirPlaces() {
        // The adapter is built with nulls, since this check needs neither argument.
        CartItemAdapter adapter = new CartItemAdapter(null, null);
        adapter.setPlaceholderCount(2);
        CartItem line = new CartItem();
        line.setItemId(1);
        line.setQuantity(1);
        // The one real line replaces both placeholders instead of being added after them, so the
        // count is 1, not 3.
        adapter.updateItems(Collections.singletonList(line));
        assertEquals(1, adapter.getItemCount());
    }

    private static Product product(int id) throws Exception {
        Server.Answer<Product> product = new Server.Answer<>();
        // Fetched from the server, so the lines carry the names and prices that the screens show.
        new SingleProductService(new ResourceStrings(Server.context()).getVersionedPath(R.string.api_host)).getProductById(id, product);
        return product.await().data;
    }

    private static View row(Activity cart, int index) {
        // getChildAt counts only laid-out rows, so the index is the position on screen.
        return ((RecyclerView) cart.findViewById(R.id.cart_order_list)).getChildAt(index);
    }
}
