package net.landavo.scenes.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import net.landavo.R;
import net.landavo.Screens;
import net.landavo.Server;
import net.landavo.api.ErrorType;
import net.landavo.api.service.CartService;
import net.landavo.api.service.SingleProductService;
import net.landavo.cart.CartManager;
import net.landavo.commonnetwork.models.Product;
import net.landavo.commonnetwork.models.kid.KidUserModel;
import net.landavo.scenes.main.LoginReceiver;
import net.landavo.utils.customviews.centertitletoolbar.CartCenterToolbar;
import net.landavo.commonnetwork.models.CartItem;
import net.landavo.commonnetwork.models.Currency;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;
import net.landavo.utils.currency.CurrencyRepository;
import net.landavo.utils.loaders.ItemListener;

/**
 * The cart screen's jobs against the stand-in server: a guest's cart kept on the device and a
 * signed-in user's cart on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    private AppState state;
    private CartService cart;

    @Before
    public void setUp() throws Exception {
        // The app leaves closing its SQLite state to the process's end.
        dalvik.system.CloseGuard.setEnabled(false);
        Server.start();
        state = new AppState(Server.context());
        cart = new CartService(new ResourceStrings(Server.context()).getSuffixedPath(R.string.api_host, "v2"), state);
        // What the splash stores before any other screen opens.
        Currency[] loaded = new Currency[1];
        new CurrencyRepository(new ResourceStrings(Server.context())).fetch(state.getCurrency(),
                new ItemListener.ItemCallback<Currency>() {
                    @Override
                    public void onSuccess(Currency currency) {
                        loaded[0] = currency;
                    }

                    @Override
                    public void onError(String message, ErrorType type) {
                        throw new AssertionError(message);
                    }
                });
        Server.runUntil(() -> loaded[0] != null);
        state.withCurrencyModel(loaded[0]);
    }

    @Test
    public void aSignedInUserChangesQuantitiesTogglesProtectionAndRemovesItems() throws Exception {
        Server.signIn(state);
        add(201, 2);
        add(101, 1);
        Activity activity = openCart();
        assertTrue(Screens.texts(activity).contains("Turbo Circuit (PS4)"));

        row(activity, 0).findViewById(R.id.cart_order_quantity_increase).performClick();
        Server.runUntil(() -> serverItems().get(0).getQuantity() == 3);
        row(activity, 0).findViewById(R.id.cb_kbp).performClick();
        Server.runUntil(() -> serverItems().get(0).getKbp());
        row(activity, 1).findViewById(R.id.cart_order_quantity_decrease).performClick();
        Server.runUntil(() -> serverItems().size() == 1);
        Screens.run(2);
        System.out.println("TEXTS " + Screens.texts(activity));
    }

    @Test
    public void aGuestChangesQuantitiesAndRemovesItemsOfTheCartOnTheDevice() throws Exception {
        CartManager guestCart = new CartManager(Server.context());
        guestCart.clearCart();
        guestCart.addItem(product(101), 11, 1, false, null);
        guestCart.addItem(product(201), 12, 2, false, null);
        Activity activity = openCart();
        assertTrue(Screens.texts(activity).containsAll(Arrays.asList("Skyward Legends (PC)", "Turbo Circuit (PS4)", "3 items")));

        row(activity, 0).findViewById(R.id.cart_order_quantity_increase).performClick();
        Server.runUntil(() -> guestCart.getItems().get(0).getQuantity() == 2);
        row(activity, 1).findViewById(R.id.cart_order_quantity_decrease).performClick();
        row(activity, 1).findViewById(R.id.cart_order_quantity_decrease).performClick();
        Server.runUntil(() -> guestCart.getItems().size() == 1);
        Screens.run(1);
        System.out.println("TEXTS " + Screens.texts(activity));
    }

    @Test
    public void aPendingProductGoesIntoTheGuestCartWhichMovesToTheAccountAfterLogin() throws Exception {
        CartManager guestCart = new CartManager(Server.context());
        guestCart.clearCart();
        Intent intent = new CartActivity.IntentBuilder(Server.context()).setProduct(product(401)).setCategoryId(14).build();
        Activity activity = Screens.open(intent);
        Screens.run(2);
        assertEquals(1, guestCart.getItems().size());
        assertTrue(Screens.texts(activity).contains("Frostpeak Odyssey (PC)"));
        close(activity);

        // The browser's sign-in ends in the cart, which hears of the login from AuthorizeService.
        Activity afterLogin = Screens.next(Screens.open(new Intent(Intent.ACTION_VIEW, Uri.parse("landavo://auth/cart?code=x"))), 1);
        KidUserModel user = Server.signIn(state);
        LocalBroadcastManager.getInstance(afterLogin).sendBroadcast(LoginReceiver.createResultIntent(LoginReceiver.ResultType.LOGIN, user));
        Server.runUntil(() -> guestCart.getItems().isEmpty());
        assertEquals(Integer.valueOf(401), serverItems().get(0).getProductId());
        Screens.run(2);
        System.out.println("TEXTS " + Screens.texts(afterLogin));
    }

    @Test
    public void aGuestLogsInBeforePayingAndThenProceedsToCheckout() throws Exception {
        CartManager guestCart = new CartManager(Server.context());
        guestCart.clearCart();
        guestCart.addItem(product(101), 11, 1, false, null);
        Activity activity = openCart();
        activity.findViewById(R.id.cart_order_proceed).performClick();
        Screens.run(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        System.out.println("BROWSER " + browser + " " + browser.getExtras());
        close(activity);

        Activity afterLogin = Screens.next(Screens.open(new Intent(Intent.ACTION_VIEW, Uri.parse("landavo://auth/cart?code=x"))), 1);
        KidUserModel user = Server.signIn(state);
        LocalBroadcastManager.getInstance(afterLogin).sendBroadcast(LoginReceiver.createResultIntent(LoginReceiver.ResultType.LOGIN, user));
        Server.runUntil(() -> guestCart.getItems().isEmpty());
        Screens.run(2);
        afterLogin.findViewById(R.id.cart_order_proceed).performClick();
        Activity checkout = Screens.next(afterLogin, 2);
        Screens.run(3);
        System.out.println("CHECKOUT " + checkout + Screens.texts(checkout));
    }

    @Test
    public void aWalletIdIsAskedForACryptoItemBeforeCheckout() throws Exception {
        Server.signIn(state);
        add(301, 1);
        Activity activity = openCart();
        activity.findViewById(R.id.cart_order_proceed).performClick();
        Screens.run(1);
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("WalletIdInputDialog");
        View view = dialog.getView();
        System.out.println("WALLET " + ((TextView) view.findViewById(R.id.dialog_message)).getText());
        ((EditText) view.findViewById(R.id.dialog_input)).setText("bc1qwallet");
        view.findViewById(R.id.dialog_positive_button).performClick();
        Server.runUntil(() -> "bc1qwallet".equals(serverItems().get(0).getWalletId()));
        Screens.run(2);
        System.out.println("DIALOG " + dialog.isAdded());
        activity.findViewById(R.id.cart_order_proceed).performClick();
        Activity next = Screens.next(activity, 2);
        System.out.println("NEXT " + next);
    }

    @Test
    public void theTotalsSummaryShowsTheCartsAmounts() throws Exception {
        Server.signIn(state);
        add(201, 2);
        Activity activity = openCart();
        ((CartCenterToolbar) activity.findViewById(R.id.center_title_toolbar)).getValue().performClick();
        Screens.run(1);
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("CartSummaryDialog");
        View view = dialog.getView();
        for (int id : new int[]{R.id.totalAmountValue, R.id.subtotalValue, R.id.taxValue, R.id.kbpValueView, R.id.discountCodeValue, R.id.eurBalanceValueView}) {
            System.out.println("SUMMARY " + ((TextView) view.findViewById(id)).getText());
        }
        row(activity, 0).findViewById(R.id.cart_order_quantity_increase).performClick();
        Server.runUntil(() -> serverItems().get(0).getQuantity() == 3);
        Screens.run(2);
        for (int id : new int[]{R.id.totalAmountValue, R.id.subtotalValue, R.id.taxValue, R.id.kbpValueView, R.id.discountCodeValue, R.id.eurBalanceValueView}) {
            System.out.println("SUMMARY2 " + ((TextView) view.findViewById(id)).getText());
        }
        view.findViewById(R.id.freeSpace).performClick();
        Screens.run(1);
        System.out.println("CLOSED " + dialog.isAdded());
    }

    private static Product product(int id) throws Exception {
        Server.Answer<Product> product = new Server.Answer<>();
        new SingleProductService(new ResourceStrings(Server.context()).getVersionedPath(R.string.api_host)).getProductById(id, product);
        return product.await().data;
    }

    private void add(int productId, int quantity) throws Exception {
        Server.Answer<Void> added = new Server.Answer<>();
        cart.addCartItem(productId, quantity, false, null, null, added);
        assertEquals(201, added.await().status);
    }

    private ArrayList<CartItem> serverItems() {
        Server.Answer<ArrayList<CartItem>> items = new Server.Answer<>();
        cart.getCartItems(null, items);
        try {
            return items.await().data;
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The cart as the bottom bar's cart tab opens it. */
    private Activity openCart() throws Exception {
        Intent intent = new Intent(Server.context(), CartActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("selectedPositionArgument", 1);
        Activity activity = Screens.open(intent);
        Screens.run(2);
        return activity;
    }

    /** Ends the screen as Android does when a new task replaces it. */
    private static void close(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        instrumentation.callActivityOnDestroy(activity);
    }

    private static View row(Activity activity, int index) {
        RecyclerView list = activity.findViewById(R.id.cart_order_list);
        return list.getChildAt(index);
    }
}
