package net.landavo.scenes.cart;

import static net.landavo.scenes.cart.CartScreens.close;
import static net.landavo.scenes.cart.CartScreens.dialog;
import static net.landavo.scenes.cart.CartScreens.openCart;
import static net.landavo.scenes.cart.CartScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import net.landavo.R;
import net.landavo.Screens;
import net.landavo.Server;
import net.landavo.api.service.CurrencyService;
import net.landavo.api.service.OrderService;
import net.landavo.api.service.SingleProductService;
import net.landavo.cart.CartManager;
import net.landavo.commonnetwork.models.Currency;
import net.landavo.commonnetwork.models.OrderResponse;
import net.landavo.commonnetwork.models.Product;
import net.landavo.commonnetwork.models.kid.KidUserModel;
import net.landavo.resources.ResourceStrings;
import net.landavo.scenes.cart.steps.info.CartBillingInfoActivity;
import net.landavo.scenes.cart.utils.CartUpdateReceiver;
import net.landavo.scenes.cart.utils.CurrencyChangeReceiver;
import net.landavo.scenes.external.webview.WebViewActivity;
import net.landavo.scenes.main.LoginReceiver;
import net.landavo.utils.customviews.centertitletoolbar.CartCenterToolbar;

/**
 * The cart screen's jobs against the stand-in server: a guest's cart kept on the device and a
 * signed-in user's cart on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    private CartScreens app;
    private CartManager guestCart;

    @Before
    public void setUp() throws Exception {
        app = new CartScreens();
        guestCart = new CartManager(Server.context());
        guestCart.clearCart();
    }

    @Test
    public void aGuestChangesQuantitiesAndRemovesItemsOfTheCartOnTheDevice() throws Exception {
        guestCart.addItem(product(101), 11, 1, false, null);
        guestCart.addItem(product(201), 12, 2, false, null);
        Activity activity = openCart();
        assertTrue(Screens.texts(activity).containsAll(Arrays.asList(
                "Skyward Legends (PC)", "Turbo Circuit (PS4)", "3 items", "€ 129.79")));

        row(activity, 0).findViewById(R.id.cart_order_quantity_increase).performClick();
        Server.runUntil(() -> guestCart.getItems().get(0).getQuantity() == 2);
        row(activity, 1).findViewById(R.id.cart_order_quantity_decrease).performClick();
        row(activity, 1).findViewById(R.id.cart_order_quantity_decrease).performClick();
        Server.runUntil(() -> guestCart.getItems().size() == 1);
        Screens.run(1);
        assertTrue(Screens.texts(activity).containsAll(Arrays.asList("2 items", "€ 59.98")));
        assertFalse(Screens.texts(activity).contains("Turbo Circuit (PS4)"));
    }

    @Test
    public void aSignedInUserChangesQuantitiesTogglesProtectionAndRemovesItems() throws Exception {
        Server.signIn(app.state);
        app.add(201, 2);
        app.add(101, 1);
        Activity activity = openCart();
        assertTrue(Screens.texts(activity).containsAll(Arrays.asList("Turbo Circuit (PS4)", "Skyward Legends (PC)", "3 items")));

        row(activity, 0).findViewById(R.id.cart_order_quantity_increase).performClick();
        Server.runUntil(() -> app.items().get(0).getQuantity() == 3);
        // The row slides aside to show the buyer protection.
        row(activity, 0).findViewById(R.id.ib_show_actions).performClick();
        row(activity, 0).findViewById(R.id.cb_kbp).performClick();
        Server.runUntil(() -> app.items().get(0).getKbp());
        row(activity, 1).findViewById(R.id.cart_order_quantity_decrease).performClick();
        Server.runUntil(() -> app.items().size() == 1);
        Screens.run(1);
        // 3 x 49.90 and 5 % protection, 7.49.
        assertTrue(Screens.texts(activity).containsAll(Arrays.asList("+ € 7.49", "3 items", "€ 157.19")));
        assertFalse(Screens.texts(activity).contains("Skyward Legends (PC)"));
    }

    @Test
    public void aPendingProductGoesIntoTheGuestCartWhichMovesToTheAccountAfterLogin() throws Exception {
        Activity activity = Screens.open(new CartActivity.IntentBuilder(Server.context()).setProduct(product(401)).setCategoryId(14).build());
        Screens.run(2);
        assertEquals(Integer.valueOf(401), guestCart.getItems().get(0).getProductId());
        assertTrue(Screens.texts(activity).containsAll(Arrays.asList("Frostpeak Odyssey (PC)", "1 item")));
        close(activity);

        // The browser's sign-in ends in the cart, which hears of the login from AuthorizeService.
        Activity signedIn = Screens.next(Screens.open(new Intent(Intent.ACTION_VIEW, Uri.parse("landavo://auth/cart?code=x"))), 1);
        KidUserModel user = Server.signIn(app.state);
        LocalBroadcastManager.getInstance(signedIn).sendBroadcast(LoginReceiver.createResultIntent(LoginReceiver.ResultType.LOGIN, user));
        Server.runUntil(() -> guestCart.getItems().isEmpty());
        assertEquals(1, app.items().size());
        assertEquals(Integer.valueOf(401), app.items().get(0).getProductId());
        Screens.run(2);
        assertTrue(Screens.texts(signedIn).containsAll(Arrays.asList("Frostpeak Odyssey (PC)", "Buyer protection", "1 item")));
    }

    @Test
    public void aWalletIdIsAskedForACryptoItemBeforeCheckout() throws Exception {
        Server.signIn(app.state);
        app.add(301, 1);
        Activity activity = openCart();
        activity.findViewById(R.id.cart_order_proceed).performClick();
        Screens.run(1);
        View wallet = dialog(activity, "WalletIdInputDialog");
        assertEquals("Enter the wallet address that will receive Bitcoin voucher 10 EUR.", text(wallet, R.id.dialog_message));
        ((EditText) wallet.findViewById(R.id.dialog_input)).setText("bc1qwallet");
        wallet.findViewById(R.id.dialog_positive_button).performClick();
        Server.runUntil(() -> "bc1qwallet".equals(app.items().get(0).getWalletId()));
        Screens.run(2);
        assertNull(dialog(activity, "WalletIdInputDialog"));

        activity.findViewById(R.id.cart_order_proceed).performClick();
        assertTrue(CartScreens.next(activity, CartBillingInfoActivity.class) instanceof CartBillingInfoActivity);
    }

    @Test
    public void theTotalsSummaryShowsTheCartsAmountsAndFollowsItsChanges() throws Exception {
        Server.signIn(app.state);
        app.add(201, 2);
        Activity activity = openCart();
        ((CartCenterToolbar) activity.findViewById(R.id.center_title_toolbar)).getValue().performClick();
        Screens.run(1);
        View summary = dialog(activity, "CartSummaryDialog");
        assertEquals("€ 99.80", text(summary, R.id.totalAmountValue));
        assertEquals("€ 16.64", text(summary, R.id.taxValue));

        row(activity, 0).findViewById(R.id.cart_order_quantity_increase).performClick();
        Server.runUntil(() -> app.items().get(0).getQuantity() == 3);
        Screens.run(2);
        assertEquals("€ 149.70", text(summary, R.id.totalAmountValue));
        assertEquals("€ 24.96", text(summary, R.id.taxValue));
        summary.findViewById(R.id.freeSpace).performClick();
        Screens.run(1);
        assertNull(dialog(activity, "CartSummaryDialog"));
    }

    @Test
    public void aGuestLogsInBeforePaying() throws Exception {
        guestCart.addItem(product(101), 11, 1, false, null);
        Activity activity = openCart();
        activity.findViewById(R.id.cart_order_proceed).performClick();
        Screens.run(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), browser.getComponent().getClassName());
        String signIn = browser.getStringExtra("apiHostArgument");
        assertTrue(signIn, signIn.contains("/oauth/v2/auth?") && signIn.contains("landavo%3A%2F%2Fauth%2Fcart"));
    }

    @Test
    public void theSignedInUserProceedsToCheckoutWithTheCartsTotals() throws Exception {
        Server.signIn(app.state);
        app.add(201, 2);
        Activity activity = openCart();
        row(activity, 0).findViewById(R.id.ib_show_actions).performClick();
        row(activity, 0).findViewById(R.id.cb_kbp).performClick();
        Server.runUntil(() -> app.items().get(0).getKbp());
        Screens.run(2);
        activity.findViewById(R.id.cart_order_proceed).performClick();
        Activity checkout = CartScreens.next(activity, CartBillingInfoActivity.class);
        assertEquals(16.64f, checkout.getIntent().getFloatExtra("totalTaxArgument", 0), 0.001f);
        assertEquals(4.99f, checkout.getIntent().getFloatExtra("totalKbpArgument", 0), 0.001f);
        assertTrue(Screens.texts(checkout).containsAll(Arrays.asList("€ 104.79", "Lindenstrasse 5, Berlin 10969")));
    }

    @Test
    public void theCartFollowsACurrencyChangeAndAnOrderPlacedFromIt() throws Exception {
        Server.signIn(app.state);
        app.add(201, 1);
        Activity activity = openCart();
        // What the profile does when the user picks another currency.
        Server.Answer<Currency> zloty = new Server.Answer<>();
        new CurrencyService(new ResourceStrings(Server.context()).getVersionedPath(R.string.api_host)).getCurrency("PLN", zloty);
        app.state.withCurrency("PLN").withCurrencyModel(zloty.await().data);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(CurrencyChangeReceiver.createCurrencyIntent());
        Screens.run(2);
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).contains("zł 215.07"));

        // The checkout places the order while the cart waits in the background.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnStop(activity);
        app.cart.setBillingAddress(31, new Server.Answer<>());
        Server.Answer<Void> payment = new Server.Answer<>();
        app.cart.removeCoupon("bank_transfer", payment);
        payment.await();
        Server.Answer<OrderResponse> placed = new Server.Answer<>();
        new OrderService(new ResourceStrings(Server.context()).getSuffixedPath(R.string.api_host, "v2"), app.state)
                .createOrder("PLN", "landavo://payment", "landavo://payment", placed);
        placed.await();
        LocalBroadcastManager.getInstance(activity).sendBroadcast(CartUpdateReceiver.createCartUpdateIntent());
        Screens.run(1);
        instrumentation.callActivityOnStart(activity);
        Screens.run(2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cart_empty_container).getVisibility());
    }

    private static Product product(int id) throws Exception {
        Server.Answer<Product> product = new Server.Answer<>();
        new SingleProductService(new ResourceStrings(Server.context()).getVersionedPath(R.string.api_host)).getProductById(id, product);
        return product.await().data;
    }

    private static View row(Activity activity, int index) {
        RecyclerView list = activity.findViewById(R.id.cart_order_list);
        return list.getChildAt(index);
    }
}
