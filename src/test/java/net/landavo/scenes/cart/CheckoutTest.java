/*
 * Drives the cart's checkout under Robolectric on a 360×740 dp screen, for a user who is signed in
 * and whose cart was filled in setUp. Each test opens the checkout through CartScreens, taps its
 * sections and the popups they open, and waits with until for asynchronous loads. Robolectric does
 * not deliver results between activities by itself, so every child screen's result is handed back
 * with receiveResult. Assertions compare what the screens show with what the app's own request
 * classes read back from the server through host, the v2 API base that every service call shares.
 */
package net.landavo.scenes.cart;

import static net.landavo.scenes.cart.CartScreens.dialog;
import static net.landavo.scenes.cart.CartScreens.next;
import static net.landavo.scenes.cart.CartScreens.openCheckout;
import static net.landavo.scenes.cart.CartScreens.section;
import static net.landavo.scenes.cart.CartScreens.shows;
import static net.landavo.scenes.cart.CartScreens.tap;
import static net.landavo.scenes.cart.CartScreens.text;
import static net.landavo.scenes.cart.CartScreens.type;
import static net.landavo.scenes.cart.CartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.braintreepayments.api.dropin.DropInActivity;
import com.braintreepayments.api.dropin.DropInResult;
import com.braintreepayments.api.models.PaymentMethodNonce;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.landavo.R;
import net.landavo.Screens;
import net.landavo.Server;
import net.landavo.api.service.AccountRequest;
import net.landavo.api.service.KidRequest;
import net.landavo.api.service.OrderService;
import net.landavo.api.service.PaymentMethodService;
import net.landavo.commonnetwork.models.EurBalance;
import net.landavo.commonnetwork.models.Order;
import net.landavo.commonnetwork.models.OrderState;
import net.landavo.commonnetwork.models.PaymentMethod;
import net.landavo.commonnetwork.models.kid.KidAddressModel;
import net.landavo.commonnetwork.models.kid.KidArrayResponseModel;
import net.landavo.data.OrderStore;
import net.landavo.resources.ResourceStrings;
import net.landavo.scenes.cart.steps.confirmation.CartOrderConfirmationActivity;
import net.landavo.scenes.cart.steps.confirmation.service.OrderResultReceiver;
import net.landavo.scenes.cart.steps.confirmation.service.OrderStateCheckService;
import net.landavo.scenes.cart.steps.info.CartBillingInfoActivity;
import net.landavo.scenes.cart.steps.info.list.address.CartAddressListActivity;
import net.landavo.scenes.cart.steps.info.list.payment.CartPaymentListActivity;
import net.landavo.scenes.external.webview.WebViewActivity;
import net.landavo.scenes.profile.Profiles;
import net.landavo.utils.customviews.centertitletoolbar.CartCenterToolbar;

/** The checkout step and the order's confirmation against the stand-in server, on a phone's screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class CheckoutTest {
    /**
     * Fixture whose state carries the signed-in session; its quote() reads the server's current
     * quote, and the waits compare the screen against that quote.
     */
    private CartScreens app;
    /**
     * Base URL for the v2 service requests, built once per test in setUp.
     */
    private String host;

    /**
     * Runs before every test, so each test starts from a fresh fixture, a new sign-in and a cart
     * holding the one line added here.
     */
    @Before
    public void setUp() throws Exception {
        app = new CartScreens();
        // Signing in comes before add so that the add call runs with the signed-in state rather
        // than as a guest.
        Server.signIn(app.state);
        app.add(201, 1);
        // getSuffixedPath joins the api_host string with "v2"; the OrderService, AccountRequest
        // and PaymentMethodService calls below all use this value.
        host = new ResourceStrings(Server.context()).getSuffixedPath(R.string.api_host, "v2");
    }

    @Test
    public void theUserChoosesThePaymentMethodAndACouponAndPlacesTheOrder() throws Exception {
        Activity checkout = openCheckout();
        assertEquals("Lindenstrasse 5, Berlin 10969", value(checkout, R.id.billing_address));
        // The checkout writes its chosen address to the quote asynchronously, so the test waits
        // for address 31 before it opens a popup that depends on it.
        until(() -> Integer.valueOf(31).equals(app.quote().getAddressId()));
        RecyclerView methods = popup(checkout, R.id.payment_method, "CartPaymentDialog");
        // The popup lists three methods and then the "Show more" row, so child index 3 is that
        // last row.
        assertEquals(Arrays.asList("PayPal", "Google Pay", "Bank transfer", "Show more"), rows(methods, R.id.tv_label));
        // "Show more" opens the whole list.
        tap(methods.getChildAt(3), R.id.rl_container);
        // Takes the whole-list screen that the tap on "Show more" started.
        Activity list = Screens.next(checkout, 2);
        assertTrue(shows(list, "Payment method", "paysafecard"));
        // Picks the fourth list item; the assertion further down shows that this item is
        // paysafecard.
        shadowOf((ListView) list.findViewById(R.id.list_view)).performItemClick(3);
        // Hands the list's result code and intent to the checkout, as the system would when the
        // list closes.
        shadowOf(checkout).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        View coupon = checkout.findViewById(R.id.discount_code);
        type(coupon, R.id.et_item_value, "NOPE");
        // The coupon check is a server round trip, so the error view turns visible only after a
        // delay.
        until(() -> coupon.findViewById(R.id.tv_item_error).getVisibility() == View.VISIBLE);
        assertEquals("The coupon code is not valid.", text(coupon, R.id.tv_item_error));
        type(coupon, R.id.et_item_value, "WELCOME10");
        // 49.90 is 41.58 without tax and 8.32 tax; the coupon takes 4.16 and paysafecard charges 1.50.
        until(() -> shows(checkout, "€ 47.24") && "WELCOME10".equals(app.quote().getCouponCode()));
        assertEquals("paysafecard", value(checkout, R.id.payment_method));
        pay(checkout);
        Intent paymentPage = startedForResult(checkout, WebViewActivity.class);
        // The payment page receives its URL as the "apiHostArgument" extra; the regex keeps only
        // the digits between /payment/orders/ and the query, so a path ending in
        // /payment/orders/123 followed by a query gives "123".
        Order order = order(paymentPage.getStringExtra("apiHostArgument").replaceAll(".*/payment/orders/(\\d+)\\?.*", "$1"));
        // Placing the order leaves it waiting for payment at the total shown on screen, and the
        // quote's item count drops to zero.
        assertEquals(OrderState.PENDING_PAYMENT, order.getState());
        assertEquals(47.24f, order.getBaseGrandTotal(), 0.001f);
        assertEquals(Integer.valueOf(0), app.quote().getItemsCount());
        // Back from the payment page, the confirmation shows the order.
        shadowOf(checkout).receiveResult(paymentPage, Activity.RESULT_CANCELED, null);
        Activity confirmation = next(checkout, CartOrderConfirmationActivity.class);
        until(() -> shows(confirmation, "Lindenstrasse 5, Berlin 10969", "paysafecard", "WELCOME10", "Pending payment", "Turbo Circuit (PS4)"));
    }

    @Test
    public void partOfTheOrderIsPaidFromTheEurBalance() throws Exception {
        Activity checkout = openCheckout();
        // The balance section opens a dialog fragment that is looked up by its tag once it has
        // been committed.
        section(checkout, R.id.eur_balance).performClick();
        until(() -> dialog(checkout, "BalanceStepFragment") != null);
        View balance = dialog(checkout, "BalanceStepFragment");
        // The account starts with 25.00 available; the next steps use 5 of it.
        assertEquals("€ 25.00", text(balance, R.id.availableBalanceValueView));
        type(balance, R.id.usedBalanceEditText, "5");
        // Typing updates the dialog's own toolbar total at once, before accepting: 49.90 − 5 =
        // 44.90.
        assertEquals("€ 44.90", ((CartCenterToolbar) balance.findViewById(R.id.center_title_toolbar)).getValue().getText().toString());
        tap(balance, R.id.acceptButton);
        // Only after acceptButton does the quote carry the 5 as its base balance total, and the
        // checkout show the reduced total.
        until(() -> shows(checkout, "€ 44.90") && app.quote().getBaseBalanceTotal() == 5f);
        assertEquals("- € 5.00", value(checkout, R.id.eur_balance));

        // Row 2 of the payment popup, which the first test shows to be "Bank transfer", so no
        // payment screen other than the web page is involved.
        tap(popup(checkout, R.id.payment_method, "CartPaymentDialog").getChildAt(2), R.id.rl_container);
        pay(checkout);
        // The page is only awaited; placing the order is what takes the balance.
        startedForResult(checkout, WebViewActivity.class);
        Server.Answer<EurBalance> left = new Server.Answer<>();
        new AccountRequest(host, app.state).getEurBalance(left);
        // The balance is debited when the order is placed: 25 − 5 = 20 is left.
        assertEquals(20.0, left.await().data.getValue(), 0.001);
    }

    @Test
    public void theUserChoosesAnAddressInThePopupOrEditsOneInTheWholeList() throws Exception {
        // Adds two addresses through the address API and awaits each one, so both exist before the
        // checkout loads its address lists.
        for (String street : new String[]{"Hauptstrasse 1", "Ringstrasse 2"}) {
            KidAddressModel address = new KidAddressModel();
            address.setFirstName("Alex");
            address.setLastName("Meyer");
            address.setStreet(street);
            address.setCity("Wien");
            address.setZip("1010");
            address.setCountry("AT");
            Server.Answer<KidArrayResponseModel<KidAddressModel>> added = new Server.Answer<>();
            kid().addKidAddress(address, added);
            added.await();
        }
        Activity checkout = openCheckout();
        // Popup row 2 is the first address added above, as the assertion that follows shows.
        tap(popup(checkout, R.id.delivery_address, "CartAddressDialog").getChildAt(2), R.id.rl_address_container);
        assertEquals("Hauptstrasse 1, Wien 1010", value(checkout, R.id.delivery_address));

        // A new address from the popup's editor becomes the billing address.
        tap(popup(checkout, R.id.billing_address, "CartAddressDialog").getChildAt(3), R.id.rl_address_container);
        // The editor opened from the popup's row 3.
        Activity form = Screens.next(checkout, 2);
        type(form, R.id.et_address_first_name, "Alex");
        type(form, R.id.et_address_last_name, "Meyer");
        type(form, R.id.et_address_street, "Ringstrasse 3");
        type(form, R.id.et_address_city, "Wien");
        type(form, R.id.et_address_zip, "1010");
        // Opens the country chooser from the form; the list fills asynchronously, so the test
        // waits until "Austria" is there.
        Activity countries = Profiles.tap(form, R.id.tv_address_country);
        until(() -> Screens.texts(countries).contains("Austria"));
        Profiles.choose(countries, "Austria");
        // Hands the chooser's result back to the form, so the country field is set before saving.
        Profiles.returnTo(form, countries);
        tap(form, R.id.tv_address_save);
        // The form finishes only after its save request has succeeded, so its result is ready once
        // it is finishing.
        until(form::isFinishing);
        shadowOf(checkout).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        until(() -> "Ringstrasse 3, Wien 1010".equals(value(checkout, R.id.billing_address)));

        // "Show more" opens the whole list, where the user edits another address and takes it instead.
        tap(popup(checkout, R.id.billing_address, "CartAddressDialog").getChildAt(4), R.id.rl_address_container);
        Activity list = Screens.next(checkout, 2);
        ListView listView = list.findViewById(R.id.list_view);
        // Waits for all five rows: the three addresses added in this test and two others.
        until(() -> listView.getChildCount() == 5);
        // The row is found by its text rather than by a fixed index, and its position is then
        // taken from the list.
        ArrayList<View> found = new ArrayList<>();
        listView.findViewsWithText(found, "Ringstrasse 2, Wien 1010", View.FIND_VIEWS_WITH_TEXT);
        int row = listView.getPositionForView(found.get(0));
        // The edit icon in that row opens the address editor for it.
        tap(listView.getChildAt(row), R.id.iv_edit);
        Activity edit = Screens.next(list, 2);
        type(edit, R.id.et_address_street, "Ringstrasse 9");
        tap(edit, R.id.tv_address_save);
        until(edit::isFinishing);
        // Returns the editor's result to the list; the second of app time that follows lets the
        // list reload.
        shadowOf(list).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        Screens.run(1);
        assertTrue(shows(list, "Billing address", "Ringstrasse 9, Wien 1010"));
        // Clicks the same position again after the reload; the assertion before it shows that the
        // edited text is in the list.
        shadowOf(listView).performItemClick(row);
        shadowOf(checkout).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // The id that the list returned in its "addressResult" extra, compared against the quote
        // below.
        Integer picked = ((KidAddressModel) shadowOf(list).getResultIntent().getParcelableExtra("addressResult")).getId();
        until(() -> picked.equals(app.quote().getAddressId()) && "Ringstrasse 9, Wien 1010".equals(value(checkout, R.id.billing_address)));
        // The reload after the edit keeps the pick.
        Screens.run(1);
        // The pick must still hold after a further second of app time.
        assertEquals("Ringstrasse 9, Wien 1010", value(checkout, R.id.billing_address));
        assertEquals(picked, app.quote().getAddressId());
        // Changing the billing address leaves the delivery address chosen earlier in this test
        // unchanged.
        assertEquals("Hauptstrasse 1, Wien 1010", value(checkout, R.id.delivery_address));
    }

    @Test
    public void aBraintreePaymentIsDeclinedByTheBillingStandInAndTheOrderStaysUnpaid() throws Exception {
        Activity checkout = openCheckout();
        // Row 0 of the payment popup is PayPal, which starts the drop-in activity for a result.
        tap(popup(checkout, R.id.payment_method, "CartPaymentDialog").getChildAt(0), R.id.rl_container);
        pay(checkout);
        Intent dropIn = startedForResult(checkout, DropInActivity.class);
        // A result that only a test makes: the stand-in drop-in never pays.
        DropInResult paid = new DropInResult().paymentMethodNonce(new PaymentMethodNonce("nonce-from-the-test"));
        // The made-up nonce goes back to the checkout as a successful drop-in result.
        shadowOf(checkout).receiveResult(dropIn, Activity.RESULT_OK, new Intent().putExtra(DropInResult.EXTRA_DROP_IN_RESULT, paid));
        Activity confirmation = next(checkout, CartOrderConfirmationActivity.class);
        // The confirmation shows the order with PayPal but still waiting for payment, so the order
        // exists but has not been paid.
        until(() -> shows(confirmation, "PayPal", "Pending payment"));
    }

    @Test
    public void theConfirmationsServicePollsTheOrderStateUntilTheScreenCloses() throws Exception {
        // What the checkout keeps for the confirmation that it opens: the seed's order.
        new OrderStore(Server.context()).setOrderId("5001");
        // Opened directly, as the checkout would open it after an order.
        Activity confirmation = Screens.open(new Intent(Server.context(), CartOrderConfirmationActivity.class));
        until(() -> shows(confirmation, "Complete", "View the items in your inventory"));

        Intent polling;
        // Other services may have been started first, so the loop skips them until it reaches the
        // order-state checker's intent.
        do {
            polling = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!polling.getComponent().getClassName().equals(OrderStateCheckService.class.getName()));
        List<Order> polled = new ArrayList<>();
        // Robolectric does not run the started service, so the test adds its own receiver to the
        // intent; its listener collects each Order sent under "orderData".
        OrderResultReceiver receiver = new OrderResultReceiver();
        receiver.setListener((code, data) -> polled.add(data.getParcelable("orderData")));
        polling.putExtra("orderReceiverArgument", receiver);
        // Builds and starts the service by hand with the captured intent, flags 0 and start id 1.
        OrderStateCheckService service = Robolectric.buildService(OrderStateCheckService.class, polling).create().startCommand(0, 1).get();
        until(() -> !polled.isEmpty());
        // Ends the service's polling before the assertions.
        service.onDestroy();
        assertEquals(5001, polled.get(0).getId());
        assertEquals(OrderState.COMPLETE, polled.get(0).getState());
        CartScreens.close(confirmation);
        // Closing the confirmation stops the same service component that the screen started.
        assertEquals(polling.getComponent(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent());

        // Android starts a sticky service again without an intent after killing its process.
        OrderStateCheckService restarted = Robolectric.buildService(OrderStateCheckService.class).create().get();
        // With no intent the service returns START_NOT_STICKY and stops itself, so a restart
        // without order data ends at once.
        assertEquals(android.app.Service.START_NOT_STICKY, restarted.onStartCommand(null, 0, 2));
        assertTrue(shadowOf(restarted).isStoppedBySelf());
    }

    @Test
    public void eachScreenOfTheCartOpensAsItsStarterOpensIt() throws Exception {
        assertTrue(shows(CartScreens.openCart(), "Turbo Circuit (PS4)"));
        // Builds the billing-info intent as the cart does, from the quote with a tax of 8.32 and 0
        // as its Kbp value.
        Activity checkout = Screens.open(new CartBillingInfoActivity.IntentBuilder().setCartInfo(app.quote()).setTotalTax(8.32f)
                .setTotalKbp(0f).createIntent(Server.context()).putExtra("selectedPositionArgument", 1));
        until(() -> shows(checkout, "Billing address", "Lindenstrasse 5, Berlin 10969", "€ 49.90"));

        Server.Answer<KidArrayResponseModel<KidAddressModel>> addresses = new Server.Answer<>();
        kid().getKidAddresses(addresses);
        // Opens the address list for the first of the account's addresses.
        Activity addressList = Screens.open(new CartAddressListActivity.IntentBuilder(addresses.await().data.getResults().get(0))
                .sceneTitle(R.string.cart_billing_info_billing_address).build(Server.context()));
        until(() -> shows(addressList, "Billing address", "ul. Mokotowska 12, Warszawa 00-561"));

        Server.Answer<ArrayList<PaymentMethod>> methods = new Server.Answer<>();
        new PaymentMethodService(host, app.state).getPaymentMethods("EUR", methods);
        // Opens the payment list with the first method selected.
        Activity paymentList = Screens.open(new CartPaymentListActivity.Builder().setPaymentItems(methods.await().data)
                .setSelectedPayment(methods.data.get(0)).build(Server.context()));
        assertTrue(shows(paymentList, "Payment method", "PayPal"));

        // The confirmation reads its order id from the store, so the id is set before the screen
        // opens.
        new OrderStore(Server.context()).setOrderId("5001");
        Activity confirmation = Screens.open(new Intent(Server.context(), CartOrderConfirmationActivity.class)
                .putExtra("selectedPositionArgument", 1));
        until(() -> shows(confirmation, "Complete"));
    }

    /**
     * Address requests go through the kid_api_url host with the same signed-in state.
     */
    private KidRequest kid() {
        return new KidRequest(Server.context().getString(R.string.kid_api_url), app.state);
    }

    /**
     * Fetches an order by its id and blocks until the answer arrives.
     */
    private Order order(String id) throws Exception {
        Server.Answer<Order> order = new Server.Answer<>();
        new OrderService(host, app.state).getOrder(id, order);
        return order.await().data;
    }

    /** The rows of the popup that a tap on a checkout section opens. */
    private static RecyclerView popup(Activity checkout, int sectionId, String tag) throws Exception {
        section(checkout, sectionId).performClick();
        // One second of app time lets the dialog fragment be committed, so that the lookup by tag
        // finds it.
        Screens.run(1);
        return dialog(checkout, tag).findViewById(R.id.rv_available_addresses);
    }

    /** Taps the pay button once the step has what an order needs. */
    private static void pay(Activity checkout) throws Exception {
        // A tap on the disabled button would not start anything, so the helper waits for the
        // button to be enabled first.
        until(() -> checkout.findViewById(R.id.tv_cart_proceed_payment).isEnabled());
        tap(checkout, R.id.tv_cart_proceed_payment);
    }

    private static String value(Activity checkout, int sectionId) {
        // Each section row shows its current choice in tv_item_value.
        return text(checkout.findViewById(sectionId), R.id.tv_item_value);
    }

    /** The next screen that the activity starts for a result, of the given class. */
    private static Intent startedForResult(Activity activity, Class<?> screen) throws Exception {
        // A one-element array lets the lambda keep the match, since a lambda cannot assign a local
        // variable.
        Intent[] found = new Intent[1];
        until(() -> {
            ShadowActivity.IntentForResult started;
            // Each pass drains the started-for-result queue; entries of other classes are consumed
            // and lost to later calls, and a null match keeps the loop going.
            while (found[0] == null && (started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
                found[0] = started.intent.getComponent().getClassName().equals(screen.getName()) ? started.intent : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static List<String> rows(RecyclerView list, int labelId) {
        // Reads only the rows that are currently attached, since a RecyclerView's child count
        // covers only its laid-out views.
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.add(text(list.getChildAt(i), labelId));
        }
        return labels;
    }
}
