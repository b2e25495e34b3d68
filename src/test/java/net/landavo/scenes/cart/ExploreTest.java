package net.landavo.scenes.cart;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.landavo.R;
import net.landavo.Screens;
import net.landavo.Server;
import net.landavo.api.service.CartService;
import net.landavo.api.service.SingleProductService;
import net.landavo.cart.CartManager;
import net.landavo.commonnetwork.models.Currency;
import net.landavo.commonnetwork.models.Product;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;
import net.landavo.utils.currency.CurrencyRepository;
import net.landavo.utils.loaders.ItemListener;
import net.landavo.api.ErrorType;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ExploreTest {

    static void currency(AppState state) throws Exception {
        Currency[] c = new Currency[1];
        new CurrencyRepository(new ResourceStrings(Server.context())).fetch(state.getCurrency(), new ItemListener.ItemCallback<Currency>() {
            public void onSuccess(Currency x) { c[0] = x; }
            public void onError(String m, ErrorType e) { throw new AssertionError(m); }
        });
        Server.runUntil(() -> c[0] != null);
        state.withCurrencyModel(c[0]);
    }

    static void shot(Activity activity, String name) throws Exception {
        android.view.View root = activity.getWindow().getDecorView();
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(picture));
        try (java.io.OutputStream out = new java.io.FileOutputStream("/tmp/r-cart-" + name + ".png")) {
            picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static Intent cartIntent() {
        Intent intent = new Intent(Server.context(), CartActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("selectedPositionArgument", 1);
        return intent;
    }

    public void guest() throws Exception {
        Server.start();
        AppState state = new AppState(Server.context());
        currency(state);
        Server.Answer<Product> p = new Server.Answer<>();
        new SingleProductService(new ResourceStrings(Server.context()).getVersionedPath(R.string.api_host)).getProductById(101, p);
        new CartManager(Server.context()).addItem(p.await().data, 11, 2, false, null);
        Activity a = Screens.open(cartIntent());
        Screens.run(3);
        System.out.println("GUEST " + Screens.texts(a));
    }

    @Test
    public void signedIn() throws Exception {
        Server.start();
        AppState state = new AppState(Server.context());
        currency(state);
        Server.signIn(state);
        CartService cart = new CartService(new ResourceStrings(Server.context()).getSuffixedPath(R.string.api_host, "v2"), state);
        Server.Answer<Void> added = new Server.Answer<>();
        cart.addCartItem(201, 2, false, null, null, added);
        added.await();
        Activity a = Screens.open(cartIntent());
        Screens.run(3);
        a.findViewById(R.id.cart_order_proceed).performClick();
        Activity b = Screens.next(a, 2);
        Screens.run(3);
        System.out.println("CHECKOUT " + Screens.texts(b));
        shot(b, "checkout");
    }
}
