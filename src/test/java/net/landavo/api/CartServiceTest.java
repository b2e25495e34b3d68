/*
 * Tests the signed-in cart API against the local server. One test signs in, adds a line and reads
 * it back. The other shows that reading the cart without an access token is refused with 401. Each
 * test builds its own AppState on the shared context, and Server.start must run before any
 * request.
 */
package net.landavo.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.Server;
import net.landavo.api.service.CartService;
import net.landavo.commonnetwork.models.CartItem;
import net.landavo.commonnetwork.models.kid.KidUserModel;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;

@RunWith(RobolectricTestRunner.class)
public class CartServiceTest {
    /**
     * The cart service uses the host with the "v2" suffix, not the versioned path that the
     * currency tests use.
     */
    private final String host = new ResourceStrings(Server.context()).getSuffixedPath(R.string.api_host, "v2");

    @Before
    public void startServer() throws Exception {
        Server.start();
    }

    @Test
    public void theSignedInUsersCartTakesAnItemAndGivesItBack() throws Exception {
        AppState state = new AppState(Server.context());
        KidUserModel user = Server.signIn(state);
        assertEquals("alex@example.com", user.getEmail());
        assertNotNull(state.getAccessToken());

        CartService cart = new CartService(host, state);
        Server.Answer<Void> added = new Server.Answer<>();
        cart.addCartItem(201, 2, true, null, null, added);
        assertEquals(201, added.await().status);

        Server.Answer<ArrayList<CartItem>> items = new Server.Answer<>();
        cart.getCartItems(null, items);
        assertEquals(1, items.await().data.size());
        CartItem item = items.data.get(0);
        assertEquals(Integer.valueOf(201), item.getProductId());
        assertEquals(Integer.valueOf(2), item.getQuantity());
        // Two units at 49.90 each give 99.80 with tax included. The 0.001 tolerance allows for
        // float rounding.
        assertEquals(99.8f, item.getBaseRowTotalIncludingTax(), 0.001f);
    }

    @Test
    public void withoutAStoredTokenTheCartIsRefused() throws Exception {
        AppState state = new AppState(Server.context());
        // Clears the token so the request goes out without one.
        state.withAccessToken(null);

        Server.Answer<ArrayList<CartItem>> items = new Server.Answer<>();
        new CartService(host, state).getCartItems(null, items);

        assertEquals(401, items.await().status);
        assertEquals("The access token is missing or not valid.", items.message);
    }
}
