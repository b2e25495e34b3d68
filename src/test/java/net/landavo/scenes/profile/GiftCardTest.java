/*
 * Tests for gift cards. One buys a card, putting the chosen value and design into the cart. One
 * redeems a valid code into the balance, and one tries an unknown code. The api and balance
 * helpers read the server directly through AccountRequest and CartService, so the assertions check
 * what was stored rather than only what the screens show. redeem opens the profile's redeem
 * screen, types the code and submits it.
 */
package net.landavo.scenes.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import net.landavo.R;
import net.landavo.Screens;
import net.landavo.Server;
import net.landavo.ViewIds;
import net.landavo.api.service.AccountRequest;
import net.landavo.api.service.CartService;
import net.landavo.commonnetwork.models.CartItem;
import net.landavo.commonnetwork.models.EurBalance;
import net.landavo.commonnetwork.models.parameters.RequestParameters;
import net.landavo.resources.ResourceStrings;
import net.landavo.scenes.cart.CartActivity;
import net.landavo.session.AppState;

/** Buying a gift card (into the cart) and redeeming one (into the balance). */
@RunWith(RobolectricTestRunner.class)
public class GiftCardTest {

    /**
     * The versioned "v2" path that the account and cart services are built with.
     */
    private static String api() {
        return new ResourceStrings(Server.context()).getSuffixedPath(R.string.api_host, "v2");
    }

    private static double balance(AppState state) throws Exception {
        Server.Answer<EurBalance> balance = new Server.Answer<>();
        new AccountRequest(api(), state).getEurBalance(balance);
        return balance.await().data.getValue();
    }

    private static Activity redeem(String code) throws Exception {
        Activity redeem = Profiles.tap(Profiles.openProfile(), ViewIds.giftcardRedeemBtn);
        ((EditText) redeem.findViewById(R.id.et_gift_code)).setText(code);
        redeem.findViewById(R.id.tv_redeem_now).performClick();
        return redeem;
    }

    @Test
    public void putsTheChosenValueAndDesignIntoTheCart() throws Exception {
        AppState state = Profiles.prepare(true);
        Activity faces = Profiles.tap(Profiles.openProfile(), ViewIds.giftcardBuyBtn);
        // Adding to the cart stays disabled until a value is chosen.
        assertFalse(faces.findViewById(R.id.tv_add_to_cart).isEnabled());
        Profiles.tapText(faces.findViewById(R.id.rv_gift_card_faces), "25 EUR");
        RecyclerView designs = faces.findViewById(R.id.rv_gift_card_faces);
        // The child at position 3 of the same list is tapped as the design. The cart line then
        // records design 2.
        designs.getChildAt(3).findViewById(R.id.iv_card_face).performClick();
        faces.findViewById(R.id.tv_add_to_cart).performClick();

        // Adding the card opens the cart screen.
        Activity cartScreen = Screens.next(faces, 5);
        assertTrue(cartScreen instanceof CartActivity);
        assertEquals("The gift card is in your cart", ShadowToast.getTextOfLatestToast());
        Server.Answer<ArrayList<CartItem>> cart = new Server.Answer<>();
        new CartService(api(), state).getCartItems(new RequestParameters(), cart);
        CartItem line = cart.await().data.get(0);
        // The 25 EUR value goes into the cart as product 902.
        assertEquals(Integer.valueOf(902), line.getProductId());
        assertEquals(Integer.valueOf(2), line.getDesign());
        // The cart shows the value as its line, at the value's price.
        Server.runUntil(() -> Screens.texts(cartScreen).containsAll(Arrays.asList("1 item", "€ 25.00")));
    }

    @Test
    public void redeemsACodeIntoTheBalance() throws Exception {
        AppState state = Profiles.prepare(true);
        Activity redeem = redeem("LANDAVO-GIFT-10");
        Server.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "The gift card was added to your balance"
                .equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // The balance rises from 25, the starting value the unknown-code test checks, to 35.
        assertEquals(35.0, balance(state), 0.001);

        // Confirming the dialog closes the redeem screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.run(0.5);
        assertTrue(redeem.isFinishing());
    }

    @Test
    public void anUnknownCodeIsToldAsNotValid() throws Exception {
        AppState state = Profiles.prepare(true);
        redeem("LANDAVO-GIFT-99");
        Server.runUntil(() -> "This code is not valid".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown code leaves the balance at 25.
        assertEquals(25.0, balance(state), 0.001);
    }
}
