package net.landavo.scenes.cart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.ArrayList;
import java.util.List;

import net.landavo.R;
import net.landavo.Screens;
import net.landavo.Server;
import net.landavo.api.ErrorType;
import net.landavo.api.service.CartService;
import net.landavo.commonnetwork.models.CartInfo;
import net.landavo.commonnetwork.models.CartItem;
import net.landavo.commonnetwork.models.Currency;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;
import net.landavo.utils.currency.CurrencyRepository;
import net.landavo.utils.loaders.ItemListener;

/**
 * What the cart's and the checkout's tests share: the app's state after the splash, the server's
 * cart of the signed-in user, and the screens as their starters open them.
 */
public final class CartScreens {
    public final AppState state;
    public final CartService cart;

    /** Starts the server and stores the currency as the splash does before any other screen. */
    public CartScreens() throws Exception {
        // The app leaves closing its SQLite state to the process's end.
        dalvik.system.CloseGuard.setEnabled(false);
        Server.start();
        state = new AppState(Server.context());
        cart = new CartService(new ResourceStrings(Server.context()).getSuffixedPath(R.string.api_host, "v2"), state);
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

    /** Puts a product into the signed-in user's cart on the server. */
    public void add(int productId, int quantity) throws Exception {
        Server.Answer<Void> added = new Server.Answer<>();
        cart.addCartItem(productId, quantity, false, null, null, added);
        assertEquals(201, added.await().status);
    }

    /** The lines of the user's cart on the server. */
    public ArrayList<CartItem> items() {
        Server.Answer<ArrayList<CartItem>> items = new Server.Answer<>();
        cart.getCartItems(null, items);
        return await(items).data;
    }

    /** The user's cart on the server with its choices and totals. */
    public CartInfo quote() {
        Server.Answer<CartInfo> info = new Server.Answer<>();
        cart.getCartInfo(info);
        return await(info).data;
    }

    private static <T> Server.Answer<T> await(Server.Answer<T> answer) {
        try {
            return answer.await();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The cart as the bottom bar's cart tab opens it. */
    public static Activity openCart() throws Exception {
        Intent intent = new Intent(Server.context(), CartActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("selectedPositionArgument", 1);
        Activity activity = Screens.open(intent);
        Screens.run(2);
        return activity;
    }

    /** The checkout step as the cart's proceed button opens it. */
    public static Activity openCheckout() throws Exception {
        Activity cartScreen = openCart();
        cartScreen.findViewById(R.id.cart_order_proceed).performClick();
        Activity checkout = Screens.next(cartScreen, 2);
        Screens.run(2);
        return checkout;
    }

    /** The screen of the given class that the activity starts next, opened. */
    public static Activity next(Activity activity, Class<? extends Activity> screen) throws Exception {
        Intent[] found = new Intent[1];
        Server.runUntil(() -> {
            Intent started;
            while (found[0] == null && (started = shadowOf(activity).getNextStartedActivity()) != null) {
                if (started.getComponent() != null && started.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = started;
                }
            }
            return found[0] != null;
        });
        Activity next = Screens.open(found[0]);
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
        return dialog == null || !dialog.isAdded() ? null : dialog.getView();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The texts a dialog shows. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Ends the screen as Android does when a new task replaces it. */
    public static void close(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        instrumentation.callActivityOnDestroy(activity);
    }
}
