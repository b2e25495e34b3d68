/*
 * Shared helpers for the cart screen tests. The constructor starts the server and builds one
 * AppState and CartService, which the instance methods use to seed and read the user's cart. The
 * static helpers open screens, tap and read views, and poll with until. Between checks, until
 * advances the app's clock so that network replies and posted work can land.
 */
package net.landavo.scenes.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import net.landavo.R;
import net.landavo.Screens;
import net.landavo.Server;
import net.landavo.api.service.CartService;
import net.landavo.commonnetwork.models.CartInfo;
import net.landavo.commonnetwork.models.CartItem;
import net.landavo.resources.ResourceStrings;
import net.landavo.scenes.cart.steps.info.CartBillingInfoActivity;
import net.landavo.session.AppState;

/** What the cart's tests share: the app after the splash, the user's cart and the screens. */
public final class CartScreens {
    public final AppState state;
    public final CartService cart;

    /** Starts the server and stores the currency as the splash does before any other screen. */
    public CartScreens() throws Exception {
        // The app leaves closing its SQLite state to the process's end.
        dalvik.system.CloseGuard.setEnabled(false);
        Server.start();
        state = Server.storeCurrency(new AppState(Server.context()));
        cart = new CartService(new ResourceStrings(Server.context()).getSuffixedPath(R.string.api_host, "v2"), state);
    }

    public void add(int productId, int quantity) throws Exception {
        Server.Answer<Void> added = new Server.Answer<>();
        cart.addCartItem(productId, quantity, false, null, null, added);
        // 201 is the status the server gives for a created cart line; any other status fails the
        // test at once.
        assertEquals(201, added.await().status);
    }

    public ArrayList<CartItem> items() {
        Server.Answer<ArrayList<CartItem>> items = new Server.Answer<>();
        cart.getCartItems(null, items);
        return await(items).data;
    }

    public CartInfo quote() {
        Server.Answer<CartInfo> info = new Server.Answer<>();
        cart.getCartInfo(info);
        return await(info).data;
    }

    private static <T> Server.Answer<T> await(Server.Answer<T> answer) {
        try {
            return answer.await();
        } catch (InterruptedException e) {
            // Rethrows an interruption as an assertion failure. That way these getters need no
            // checked exceptions and can be called inside until's lambdas.
            throw new AssertionError(e);
        }
    }

    /** The cart as the bottom bar's cart tab opens it, once it shows its items or that it has none. */
    public static Activity openCart() throws Exception {
        // Position 1 is the cart tab of the bottom bar, and NEW_TASK with CLEAR_TOP launches the
        // cart from the application context.
        Intent intent = new Intent(Server.context(), CartActivity.class).putExtra("selectedPositionArgument", 1);
        Activity cart = Screens.open(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        // The wait ends when the empty view shows, or when the proceed button is present and the
        // order title has text, so both an empty and a filled cart end it.
        until(() -> cart.findViewById(R.id.cart_empty_container).getVisibility() == View.VISIBLE
                || shows(cart, "Proceed") && !text(cart, R.id.cart_order_title).isEmpty());
        return cart;
    }

    /** The checkout step as the cart's proceed button opens it, once its sections are loaded. */
    public static Activity openCheckout() throws Exception {
        Activity cart = openCart();
        tap(cart, R.id.cart_order_proceed);
        Activity checkout = next(cart, CartBillingInfoActivity.class);
        // The checkout is ready once the billing address row has a value and the payment method
        // row's progress bar is gone.
        until(() -> !text(checkout.findViewById(R.id.billing_address), R.id.tv_item_value).isEmpty()
                && checkout.findViewById(R.id.payment_method).findViewById(R.id.pb_item).getVisibility() == View.GONE);
        return checkout;
    }

    /** Runs the app, its clock too, until the condition holds, for at most forty seconds of its clock. */
    public static void until(BooleanSupplier condition) throws Exception {
        // 400 rounds of 0.1 seconds on the app's clock give the forty seconds. The 15 ms real
        // sleep lets background threads run between rounds.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Screens.run(0.1);
            Thread.sleep(15);
        }
        // Checks once more after the loop, so a timeout fails with this message.
        assertTrue("not done in time", condition.getAsBoolean());
    }

    /** Whether the screen shows all these texts. */
    public static boolean shows(Activity activity, String... texts) {
        return Screens.texts(activity).containsAll(Arrays.asList(texts));
    }

    /** The screen of the given class that the activity starts next, opened. */
    public static Activity next(Activity activity, Class<? extends Activity> screen) throws Exception {
        Intent[] found = new Intent[1];
        until(() -> {
            Intent started;
            // Drains started intents until one names the wanted class, dropping the others. Once
            // found is set, later polls read no more intents.
            while (found[0] == null && (started = shadowOf(activity).getNextStartedActivity()) != null) {
                found[0] = started.getComponent().getClassName().equals(screen.getName()) ? started : null;
            }
            return found[0] != null;
        });
        Activity next = Screens.open(found[0]);
        // Two more seconds on the clock let the new screen settle before it is returned.
        Screens.run(2);
        return next;
    }

    /** The row of a checkout section (address, payment method, balance) that the user taps. */
    public static View section(Activity activity, int id) {
        return activity.findViewById(id).findViewById(R.id.rl_item_container);
    }

    /** The view of the dialog that the screen shows under the tag, or null. */
    public static View dialog(Activity activity, String tag) {
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
        // A dialog fragment that is found but no longer added counts as closed.
        return dialog == null || !dialog.isAdded() ? null : dialog.getView();
    }

    public static void tap(Object parent, int id) {
        view(parent, id).performClick();
    }

    public static void type(Object parent, int id, String text) {
        ((TextView) view(parent, id)).setText(text);
    }

    public static String text(Object parent, int id) {
        return ((TextView) view(parent, id)).getText().toString();
    }

    private static View view(Object parent, int id) {
        // The parent may be an Activity or any View, such as a dialog's or a row's; any other type
        // fails the cast.
        return parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
    }

    /** Ends the screen as Android does when a new task replaces it. */
    public static void close(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pauses, stops and destroys in the order Android uses.
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        instrumentation.callActivityOnDestroy(activity);
    }
}
