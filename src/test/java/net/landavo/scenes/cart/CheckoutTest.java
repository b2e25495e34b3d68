package net.landavo.scenes.cart;

import static net.landavo.scenes.cart.CartScreens.dialog;
import static net.landavo.scenes.cart.CartScreens.openCheckout;
import static net.landavo.scenes.cart.CartScreens.section;
import static net.landavo.scenes.cart.CartScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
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

import net.landavo.R;
import net.landavo.Screens;
import net.landavo.Server;
import net.landavo.api.service.AccountRequest;
import net.landavo.api.service.KidRequest;
import net.landavo.api.service.OrderService;
import net.landavo.commonnetwork.models.EurBalance;
import net.landavo.commonnetwork.models.Order;
import net.landavo.commonnetwork.models.OrderResponse;
import net.landavo.commonnetwork.models.OrderState;
import net.landavo.data.OrderStore;
import net.landavo.commonnetwork.models.kid.KidAddressModel;
import net.landavo.commonnetwork.models.kid.KidArrayResponseModel;
import net.landavo.resources.ResourceStrings;
import net.landavo.scenes.cart.steps.confirmation.CartOrderConfirmationActivity;
import net.landavo.scenes.cart.steps.confirmation.service.OrderResultReceiver;
import net.landavo.scenes.cart.steps.confirmation.service.OrderStateCheckService;
import net.landavo.scenes.external.webview.WebViewActivity;
import net.landavo.utils.customviews.centertitletoolbar.CartCenterToolbar;

/**
 * The checkout step after the cart against the stand-in server: the addresses, the payment method,
 * the coupon, the EUR balance and placing the order, and the order's confirmation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class CheckoutTest {
    private CartScreens app;
    private String host;

    @Before
    public void setUp() throws Exception {
        app = new CartScreens();
        Server.signIn(app.state);
        app.add(201, 1);
        host = new ResourceStrings(Server.context()).getSuffixedPath(R.string.api_host, "v2");
    }

    @Test
    public void theUserChoosesThePaymentMethodAndACouponAndPlacesTheOrder() throws Exception {
        Activity checkout = openCheckout();
        assertEquals("Lindenstrasse 5, Berlin 10969", text(checkout.findViewById(R.id.billing_address), R.id.tv_item_value));
        assertEquals(Integer.valueOf(31), app.quote().getAddressId());
        assertTrue(Screens.texts(checkout).contains("€ 49.90"));
        assertEquals(0.5f, checkout.findViewById(R.id.tv_cart_proceed_payment).getAlpha(), 0.01f);

        section(checkout, R.id.payment_method).performClick();
        Screens.run(1);
        RecyclerView methods = dialog(checkout, "CartPaymentDialog").findViewById(R.id.rv_available_addresses);
        assertEquals(Arrays.asList("PayPal", "Google Pay", "Bank transfer", "Show more"), rows(methods, R.id.tv_label));
        methods.getChildAt(2).findViewById(R.id.rl_container).performClick();
        ((EditText) checkout.findViewById(R.id.discount_code).findViewById(R.id.et_item_value)).setText("WELCOME10");
        Server.runUntil(() -> "WELCOME10".equals(app.quote().getCouponCode()));
        Screens.run(1);
        // 49.90 is 41.58 without tax and 8.32 tax; the coupon takes 4.16.
        assertTrue(Screens.texts(checkout).contains("€ 45.74"));
        assertEquals("Bank transfer", text(checkout.findViewById(R.id.payment_method), R.id.tv_item_value));

        checkout.findViewById(R.id.tv_cart_proceed_payment).performClick();
        Intent paymentPage = startedForResult(checkout, WebViewActivity.class);
        String orderId = paymentPage.getStringExtra("apiHostArgument").replaceAll(".*/payment/orders/(\\d+)\\?.*", "$1");
        Order order = order(orderId);
        assertEquals(OrderState.PENDING_PAYMENT, order.getState());
        assertEquals("WELCOME10", order.getCouponCode());
        assertEquals(45.74f, order.getBaseGrandTotal(), 0.001f);
        assertEquals(Integer.valueOf(0), app.quote().getItemsCount());

        // Back from the payment page, the order's confirmation shows it.
        shadowOf(checkout).receiveResult(paymentPage, Activity.RESULT_CANCELED, null);
        Activity confirmation = CartScreens.next(checkout, CartOrderConfirmationActivity.class);
        assertTrue(Screens.texts(confirmation).containsAll(Arrays.asList(
                "Lindenstrasse 5, Berlin 10969", "Bank transfer", "WELCOME10", "Pending payment", "Turbo Circuit (PS4)")));
    }

    @Test
    public void partOfTheOrderIsPaidFromTheEurBalance() throws Exception {
        Activity checkout = openCheckout();
        section(checkout, R.id.eur_balance).performClick();
        Screens.run(1);
        View balance = dialog(checkout, "BalanceStepFragment");
        // The account holds 25.00 EUR; the cart costs 49.90.
        assertEquals("€ 25.00", text(balance, R.id.availableBalanceValueView));
        ((EditText) balance.findViewById(R.id.usedBalanceEditText)).setText("5");
        assertEquals("€ 44.90", ((CartCenterToolbar) balance.findViewById(R.id.center_title_toolbar)).getValue().getText().toString());
        balance.findViewById(R.id.acceptButton).performClick();
        Server.runUntil(() -> app.quote().getBaseBalanceTotal() == 5f);
        Screens.run(1);
        assertEquals("- € 5.00", text(checkout.findViewById(R.id.eur_balance), R.id.tv_item_value));
        assertTrue(Screens.texts(checkout).contains("€ 44.90"));

        // The order spends the balance.
        section(checkout, R.id.payment_method).performClick();
        Screens.run(1);
        RecyclerView methods = dialog(checkout, "CartPaymentDialog").findViewById(R.id.rv_available_addresses);
        methods.getChildAt(2).findViewById(R.id.rl_container).performClick();
        Screens.run(1);
        checkout.findViewById(R.id.tv_cart_proceed_payment).performClick();
        startedForResult(checkout, WebViewActivity.class);
        Server.Answer<EurBalance> left = new Server.Answer<>();
        new AccountRequest(host, app.state).getEurBalance(left);
        assertEquals(20.0, left.await().data.getValue(), 0.001);
    }

    @Test
    public void theUserChoosesAnAddressInThePopupOrEditsItInTheWholeList() throws Exception {
        for (String street : new String[]{"Hauptstrasse 1", "Ringstrasse 2"}) {
            KidAddressModel address = new KidAddressModel();
            address.setFirstName("Alex");
            address.setLastName("Meyer");
            address.setStreet(street);
            address.setCity("Wien");
            address.setZip("1010");
            address.setCountry("AT");
            Server.Answer<KidArrayResponseModel<KidAddressModel>> added = new Server.Answer<>();
            new KidRequest(Server.context().getString(R.string.kid_api_url), app.state).addKidAddress(address, added);
            added.await();
        }
        Activity checkout = openCheckout();
        section(checkout, R.id.delivery_address).performClick();
        Screens.run(1);
        RecyclerView rows = dialog(checkout, "CartAddressDialog").findViewById(R.id.rv_available_addresses);
        assertEquals(Arrays.asList("Lindenstrasse 5, Berlin 10969", "ul. Mokotowska 12, Warszawa 00-561", "Hauptstrasse 1, Wien 1010",
                "Add a delivery address", "Show more"), rows(rows, R.id.tv_address_label));
        rows.getChildAt(2).findViewById(R.id.rl_address_container).performClick();
        assertEquals("Hauptstrasse 1, Wien 1010", text(checkout.findViewById(R.id.delivery_address), R.id.tv_item_value));

        // The whole list: the user edits an address and takes it as the billing address.
        section(checkout, R.id.billing_address).performClick();
        Screens.run(1);
        rows = dialog(checkout, "CartAddressDialog").findViewById(R.id.rv_available_addresses);
        rows.getChildAt(4).findViewById(R.id.rl_address_container).performClick();
        Activity list = Screens.next(checkout, 2);
        Screens.run(2);
        assertTrue(Screens.texts(list).containsAll(Arrays.asList("Billing address", "Ringstrasse 2, Wien 1010")));
        ListView listView = list.findViewById(R.id.list_view);
        listView.getChildAt(3).findViewById(R.id.iv_edit).performClick();
        Activity edit = Screens.next(list, 2);
        ((EditText) edit.findViewById(R.id.et_address_street)).setText("Ringstrasse 9");
        edit.findViewById(R.id.tv_address_save).performClick();
        Server.runUntil(edit::isFinishing);
        shadowOf(list).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        Screens.run(1);
        assertTrue(Screens.texts(list).contains("Ringstrasse 9, Wien 1010"));
        shadowOf(listView).performItemClick(3);
        shadowOf(checkout).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        Server.runUntil(() -> app.quote().getAddressId() != 31);
        Screens.run(1);
        assertEquals("Ringstrasse 9, Wien 1010", text(checkout.findViewById(R.id.billing_address), R.id.tv_item_value));
        assertEquals("Hauptstrasse 1, Wien 1010", text(checkout.findViewById(R.id.delivery_address), R.id.tv_item_value));
    }

    @Test
    public void theUserChoosesAPaymentMethodInTheWholeList() throws Exception {
        Activity checkout = openCheckout();
        section(checkout, R.id.payment_method).performClick();
        Screens.run(1);
        RecyclerView methods = dialog(checkout, "CartPaymentDialog").findViewById(R.id.rv_available_addresses);
        methods.getChildAt(3).findViewById(R.id.rl_container).performClick();
        Activity list = Screens.next(checkout, 2);
        Screens.run(2);
        assertTrue(Screens.texts(list).containsAll(Arrays.asList("Payment method", "Bank transfer", "paysafecard")));
        shadowOf((ListView) list.findViewById(R.id.list_view)).performItemClick(3);
        shadowOf(checkout).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // paysafecard charges 1.50.
        Server.runUntil(() -> app.quote().getBasePaymentCharge() == 1.5f);
        Screens.run(1);
        assertEquals("paysafecard", text(checkout.findViewById(R.id.payment_method), R.id.tv_item_value));
        assertTrue(Screens.texts(checkout).contains("€ 51.40"));
    }

    @Test
    public void aBraintreePaymentSheetLeftWithoutPayingLeavesTheOrderUnpaid() throws Exception {
        Activity checkout = openCheckout();
        section(checkout, R.id.payment_method).performClick();
        Screens.run(1);
        RecyclerView methods = dialog(checkout, "CartPaymentDialog").findViewById(R.id.rv_available_addresses);
        methods.getChildAt(0).findViewById(R.id.rl_container).performClick();
        Screens.run(1);
        checkout.findViewById(R.id.tv_cart_proceed_payment).performClick();
        Intent dropInIntent = startedForResult(checkout, DropInActivity.class);
        Activity dropIn = Screens.open(dropInIntent);
        shadowOf(checkout).receiveResult(dropInIntent, shadowOf(dropIn).getResultCode(), shadowOf(dropIn).getResultIntent());
        Activity confirmation = CartScreens.next(checkout, CartOrderConfirmationActivity.class);
        assertTrue(Screens.texts(confirmation).containsAll(Arrays.asList("PayPal", "Pending payment")));
    }

    @Test
    public void aBraintreePaymentIsDeclinedByTheBillingStandIn() throws Exception {
        Activity checkout = openCheckout();
        section(checkout, R.id.payment_method).performClick();
        Screens.run(1);
        RecyclerView methods = dialog(checkout, "CartPaymentDialog").findViewById(R.id.rv_available_addresses);
        methods.getChildAt(0).findViewById(R.id.rl_container).performClick();
        Screens.run(1);
        checkout.findViewById(R.id.tv_cart_proceed_payment).performClick();
        Intent dropInIntent = startedForResult(checkout, DropInActivity.class);
        // A result that only a test can make: the stand-in drop-in never pays.
        DropInResult paid = new DropInResult().paymentMethodNonce(new PaymentMethodNonce("nonce-from-the-test"));
        shadowOf(checkout).receiveResult(dropInIntent, Activity.RESULT_OK, new Intent().putExtra(DropInResult.EXTRA_DROP_IN_RESULT, paid));
        Activity confirmation = CartScreens.next(checkout, CartOrderConfirmationActivity.class);
        assertTrue(Screens.texts(confirmation).containsAll(Arrays.asList("PayPal", "Pending payment")));
    }

    @Test
    public void theConfirmationFollowsTheOrderStateThatItsServicePolls() throws Exception {
        Server.Answer<Void> payment = new Server.Answer<>();
        app.cart.removeCoupon("bank_transfer", payment);
        payment.await();
        Server.Answer<Void> address = new Server.Answer<>();
        app.cart.setBillingAddress(31, address);
        address.await();
        Server.Answer<OrderResponse> placed = new Server.Answer<>();
        new OrderService(host, app.state).createOrder("EUR", "landavo://payment", "landavo://payment", placed);
        String orderId = placed.await().data.getOrderEntityId();
        // What the checkout keeps for its confirmation when the order is placed.
        new OrderStore(Server.context()).setOrderId(orderId);

        Activity confirmation = Screens.open(new Intent(Server.context(), CartOrderConfirmationActivity.class));
        Screens.run(2);
        assertTrue(Screens.texts(confirmation).contains("Pending payment"));
        Intent polling;
        do {
            polling = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!polling.getComponent().getClassName().equals(OrderStateCheckService.class.getName()));
        assertEquals(orderId, polling.getStringExtra("orderIdArgument"));
        ArrayList<Order> polled = new ArrayList<>();
        OrderResultReceiver receiver = new OrderResultReceiver();
        receiver.setListener((code, data) -> polled.add(data.getParcelable("orderData")));
        polling.putExtra("orderReceiverArgument", receiver);
        OrderStateCheckService service = Robolectric.buildService(OrderStateCheckService.class, polling).create().startCommand(0, 1).get();
        Server.runUntil(() -> !polled.isEmpty());
        assertEquals(OrderState.PENDING_PAYMENT, polled.get(0).getState());
        service.onDestroy();
        // Leaving the screen ends the polling.
        CartScreens.close(confirmation);
        assertEquals(polling.getComponent(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent());
    }

    private Order order(String id) throws Exception {
        Server.Answer<Order> order = new Server.Answer<>();
        new OrderService(host, app.state).getOrder(id, order);
        return order.await().data;
    }

    /** The next screen that the activity starts for a result, of the given class. */
    private static Intent startedForResult(Activity activity, Class<?> screen) throws Exception {
        Intent[] found = new Intent[1];
        Server.runUntil(() -> {
            ShadowActivity.IntentForResult started;
            while (found[0] == null && (started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
                if (started.intent.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = started.intent;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static ArrayList<String> rows(RecyclerView list, int labelId) {
        ArrayList<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.add(text(list.getChildAt(i), labelId));
        }
        return labels;
    }
}
