/*
 * Checks the phone verification that a Polish billing address triggers at checkout: first the
 * phone dialog, then the SMS code dialog. The billing address is taken only once both pass. setUp
 * signs in, adds a product, opens checkout, picks the second saved address and waits for the phone
 * dialog. The tests read the sent code from the server's SMS endpoint. They then compare the
 * quote's address id: 32 after success, still 31 after a rejected code.
 */
package net.landavo.scenes.tax;

import static net.landavo.scenes.cart.CartScreens.dialog;
import static net.landavo.scenes.cart.CartScreens.tap;
import static net.landavo.scenes.cart.CartScreens.type;
import static net.landavo.scenes.cart.CartScreens.until;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import net.landavo.R;
import net.landavo.Screens;
import net.landavo.Server;
import net.landavo.scenes.cart.CartScreens;

/** The VAT phone check that a billing country asks for: the phone, then the code sent by SMS. */
@RunWith(RobolectricTestRunner.class)
public class TaxTest {
    private CartScreens app;
    private Activity checkout;

    @Before
    public void setUp() throws Exception {
        app = new CartScreens();
        Server.signIn(app.state);
        // Adds one item of product 201 so checkout has something to bill.
        app.add(201, 1);
        checkout = CartScreens.openCheckout();
        // The Polish address of the seed needs a verified phone.
        CartScreens.section(checkout, R.id.billing_address).performClick();
        Screens.run(1);
        RecyclerView rows = dialog(checkout, "CartAddressDialog").findViewById(R.id.rv_available_addresses);
        // Row 1, the second address in the dialog, is the one tapped.
        tap(rows.getChildAt(1), R.id.rl_address_container);
        // The check appears as a dialog, so setUp waits for it before any test runs.
        until(() -> dialog(checkout, "TaxPhoneValidationDialog") != null);
    }

    @Test
    public void theBillingAddressIsTakenOnceThePhoneIsVerified() throws Exception {
        View phone = dialog(checkout, "TaxPhoneValidationDialog");
        // The prefix follows the address's country: +48 for the Polish address.
        assertEquals("+48", CartScreens.text(phone, R.id.tv_info_prefix));
        type(phone, R.id.et_phone_number, "600 100 200");
        tap(phone, R.id.tv_verify);
        until(() -> dialog(checkout, "TaxVerificationDialog") != null);
        View verification = dialog(checkout, "TaxVerificationDialog");
        // The message is looked up by the number without its spaces.
        String sms = sms("600100200");
        // Keeps only the digits of the message, so any words around the code are dropped.
        type(verification, R.id.et_sms_code, sms.replaceAll("\\D", ""));
        tap(verification, R.id.tv_verify);
        // Success shows in the quote, whose address id becomes 32, and the code dialog closes.
        until(() -> Integer.valueOf(32).equals(app.quote().getAddressId()) && dialog(checkout, "TaxVerificationDialog") == null);
        assertEquals("ul. Mokotowska 12, Warszawa 00-561", CartScreens.text(checkout.findViewById(R.id.billing_address), R.id.tv_item_value));
    }

    @Test
    public void aWrongPhoneOrCodeShowsTheServersReasonInItsDialog() throws Exception {
        View phone = dialog(checkout, "TaxPhoneValidationDialog");
        // The server rejects a two-digit number, and its reason appears as the field's error.
        type(phone, R.id.et_phone_number, "12");
        tap(phone, R.id.tv_verify);
        TextInputLayout phoneLayout = phone.findViewById(R.id.til_phone_number);
        until(() -> phoneLayout.getError() != null);
        assertEquals("The phone number is not valid.", phoneLayout.getError().toString());

        type(phone, R.id.et_phone_number, "600 100 200");
        tap(phone, R.id.tv_verify);
        until(() -> dialog(checkout, "TaxVerificationDialog") != null);
        View verification = dialog(checkout, "TaxVerificationDialog");
        // A code the server did not send fails, with its reason shown under the code field.
        type(verification, R.id.et_sms_code, "0000001");
        tap(verification, R.id.tv_verify);
        TextInputLayout codeLayout = verification.findViewById(R.id.til_sms_code);
        until(() -> codeLayout.getError() != null);
        assertEquals("The code is not valid.", codeLayout.getError().toString());
        // The quote keeps address id 31, so the failed check left the billing address unchanged.
        assertEquals(Integer.valueOf(31), app.quote().getAddressId());
    }

    /** What the SMS gateway's stand-in sent to the phone. */
    private static String sms(String phone) throws Exception {
        // Builds the SMS endpoint from api_host by replacing /store with /sms and the phone as a
        // query; for example, a host ending in /store ends in /sms?phone=600100200.
        URL url = new URL(Server.context().getString(R.string.api_host).replace("/store", "/sms?phone=" + phone));
        try (InputStream in = url.openStream()) {
            // The \\A delimiter makes next() return the whole body at once; an empty body makes it
            // throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
