package net.landavo.scenes.tax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import net.landavo.R;
import net.landavo.Screens;
import net.landavo.Server;
import net.landavo.scenes.cart.CartScreens;

/**
 * The VAT phone check that a billing country asks for before the order: the phone dialog, the
 * code sent by SMS and the verification dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class TaxTest {
    private CartScreens app;

    @Before
    public void setUp() throws Exception {
        app = new CartScreens();
        Server.signIn(app.state);
        app.add(201, 1);
    }

    @Test
    public void aBillingAddressInAVatCountryIsTakenOnceThePhoneIsVerified() throws Exception {
        Activity checkout = CartScreens.openCheckout();
        CartScreens.section(checkout, R.id.billing_address).performClick();
        Screens.run(1);
        RecyclerView rows = CartScreens.dialog(checkout, "CartAddressDialog").findViewById(R.id.rv_available_addresses);
        rows.getChildAt(1).findViewById(R.id.rl_address_container).performClick();
        Server.runUntil(() -> CartScreens.dialog(checkout, "TaxPhoneValidationDialog") != null);
        View phone = CartScreens.dialog(checkout, "TaxPhoneValidationDialog");
        System.out.println("PHONE " + CartScreens.texts(phone));
        ((EditText) phone.findViewById(R.id.et_phone_number)).setText("600 100 200");
        phone.findViewById(R.id.tv_verify).performClick();
        Server.runUntil(() -> CartScreens.dialog(checkout, "TaxVerificationDialog") != null);
        View verification = CartScreens.dialog(checkout, "TaxVerificationDialog");
        System.out.println("SMS " + CartScreens.texts(verification) + " " + sms("600100200"));
        String sms = sms("600100200");
        ((EditText) verification.findViewById(R.id.et_sms_code)).setText(sms.substring(sms.length() - 8, sms.length() - 2));
        verification.findViewById(R.id.tv_verify).performClick();
        Server.runUntil(() -> Integer.valueOf(32).equals(app.quote().getAddressId()));
        Screens.run(1);
        System.out.println("DONE " + Screens.texts(checkout) + " " + CartScreens.dialog(checkout, "TaxVerificationDialog"));
    }

    /** The texts that the SMS gateway's stand-in sent to the phone. */
    private static String sms(String phone) throws Exception {
        URL url = new URL(Server.context().getString(R.string.api_host).replace("/store", "/sms?phone=" + phone));
        try (InputStream in = url.openStream()) {
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }
}
