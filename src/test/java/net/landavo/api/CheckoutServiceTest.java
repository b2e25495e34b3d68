package net.landavo.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.Server;
import net.landavo.api.callback.BaseResultCallback;
import net.landavo.api.service.CartService;
import net.landavo.api.service.OrderService;
import net.landavo.api.service.PaymentMethodService;
import net.landavo.api.service.PaymentService;
import net.landavo.api.service.VatRequest;
import net.landavo.commonnetwork.models.BraintreeToken;
import net.landavo.commonnetwork.models.BraintreeTransactionResult;
import net.landavo.commonnetwork.models.CartInfo;
import net.landavo.commonnetwork.models.Order;
import net.landavo.commonnetwork.models.OrderItem;
import net.landavo.commonnetwork.models.OrderResponse;
import net.landavo.commonnetwork.models.OrderState;
import net.landavo.commonnetwork.models.PaymentMethod;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;

/**
 * The checkout calls of the cart's steps against the stand-in server: the cart's choices and
 * totals, placing the order, the VAT phone check and a Braintree payment, which stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutServiceTest {
    private final ResourceStrings resources = new ResourceStrings(Server.context());
    private final String host = resources.getSuffixedPath(R.string.api_host, "v2");
    private AppState state;

    @Before
    public void signIn() throws Exception {
        Server.start();
        state = new AppState(Server.context());
        Server.signIn(state);
    }

    @Test
    public void theCartBecomesAnOrderWithItsCouponBalanceAndTotals() throws Exception {
        CartService cart = new CartService(host, state);
        Server.Answer<Void> added = new Server.Answer<>();
        cart.addCartItem(201, 2, false, null, null, added);
        assertEquals(201, added.await().status);

        Server.Answer<ArrayList<PaymentMethod>> methods = new Server.Answer<>();
        new PaymentMethodService(host, state).getPaymentMethods("CZK", methods);
        assertEquals(2, methods.await().data.size());
        assertEquals("bank_transfer", methods.data.get(1).getCode());

        Server.Answer<Void> address = new Server.Answer<>();
        cart.setBillingAddress(31, address);
        assertEquals(204, address.await().status);
        Server.Answer<Void> payment = new Server.Answer<>();
        cart.removeCoupon("bank_transfer", payment);
        assertEquals(204, payment.await().status);
        Server.Answer<Void> wrongCoupon = new Server.Answer<>();
        cart.applyCoupon("NOPE", wrongCoupon);
        assertEquals(400, wrongCoupon.await().status);
        Server.Answer<Void> coupon = new Server.Answer<>();
        cart.applyCoupon("WELCOME10", coupon);
        assertEquals(204, coupon.await().status);
        Server.Answer<Void> tooMuch = new Server.Answer<>();
        cart.setCartDiscount(30f, tooMuch);
        assertEquals(400, tooMuch.await().status);
        Server.Answer<Void> balance = new Server.Answer<>();
        cart.setCartDiscount(5f, balance);
        assertEquals(204, balance.await().status);

        // 2 x 49.90 is 83.16 without tax and 16.64 tax; WELCOME10 takes 8.32, the balance 5.
        Server.Answer<CartInfo> info = new Server.Answer<>();
        cart.getCartInfo(info);
        CartInfo quote = info.await().data;
        assertEquals(83.16f, quote.getBaseSubTotal(), 0.001f);
        assertEquals(74.84f, quote.getBaseSubTotalWithDiscount(), 0.001f);
        assertEquals(5f, quote.getBaseBalanceTotal(), 0.001f);
        assertEquals(86.48f, quote.getBaseGrandTotal(), 0.001f);
        assertEquals("WELCOME10", quote.getCouponCode());

        OrderService orders = new OrderService(host, state);
        Placed<OrderResponse> placed = new Placed<>();
        orders.createOrder("PLN", "landavo://payment", "landavo://payment", placed);
        Server.runUntil(() -> placed.done);
        assertEquals(201, placed.status);
        assertTrue(placed.data.getRedirectUrl().startsWith("http://localhost:8765/payment/orders/" + placed.id));

        Server.Answer<Order> order = new Server.Answer<>();
        orders.getOrder(placed.id, order);
        assertEquals(OrderState.PENDING_PAYMENT, order.await().data.getState());
        assertEquals(86.48f, order.data.getBaseGrandTotal(), 0.001f);
        assertEquals("Lindenstrasse 5, Berlin 10969", order.data.getBillingAddress());
        Server.Answer<ArrayList<OrderItem>> items = new Server.Answer<>();
        orders.getOrderItems(placed.id, null, items);
        assertEquals(Integer.valueOf(2), items.await().data.get(0).getQtyOrdered());

        Server.Answer<CartInfo> emptied = new Server.Answer<>();
        cart.getCartInfo(emptied);
        assertEquals(Integer.valueOf(0), emptied.await().data.getItemsCount());
    }

    @Test
    public void aBillingCountryWithVatAsksForAPhoneCheckFirst() throws Exception {
        CartService cart = new CartService(host, state);
        Server.Answer<Void> address = new Server.Answer<>();
        cart.setBillingAddress(32, address);
        assertEquals(406, address.await().status);

        VatRequest vat = new VatRequest(host, state);
        Server.Answer<Void> badPhone = new Server.Answer<>();
        vat.generateCode("12", "PL", 32, badPhone);
        assertEquals(400, badPhone.await().status);
        Placed<Void> sent = new Placed<>();
        vat.generateCode("+48 600 100 200", "PL", 32, sent);
        Server.runUntil(() -> sent.done);
        assertEquals(201, sent.status);
        assertNotNull(sent.id);

        Server.Answer<Void> wrongCode = new Server.Answer<>();
        vat.sendVatCode(32, "not-the-code", sent.id, wrongCode);
        assertEquals(400, wrongCode.await().status);
        assertEquals("The code is not valid.", wrongCode.message);
    }

    @Test
    public void aBraintreePaymentIsDeclinedAndTheOrderStaysUnpaid() throws Exception {
        CartService cart = new CartService(host, state);
        Server.Answer<Void> added = new Server.Answer<>();
        cart.addCartItem(101, 1, false, null, null, added);
        added.await();
        Server.Answer<Void> address = new Server.Answer<>();
        cart.setBillingAddress(31, address);
        address.await();
        Server.Answer<Void> payment = new Server.Answer<>();
        cart.removeCoupon("braintree_internal_paypal", payment);
        payment.await();
        Placed<OrderResponse> placed = new Placed<>();
        new OrderService(host, state).createOrder("EUR", "landavo://payment", "landavo://payment", placed);
        Server.runUntil(() -> placed.done);
        assertEquals("", placed.data.getRedirectUrl());

        PaymentService braintree = new PaymentService(resources.getVersionedPath(R.string.braintree_host), state);
        Server.Answer<BraintreeToken> token = new Server.Answer<>();
        braintree.fetchClientToken("EUR", token);
        assertNotNull(token.await().data.getToken());
        TransactionBody body = new TransactionBody();
        body.setCurrency("EUR");
        body.setAmount("29.99");
        body.setOrderId(placed.data.getOrderIncrementId());
        body.setPaymentMethodNonce("nonce-from-a-test");
        Server.Answer<BraintreeTransactionResult> result = new Server.Answer<>();
        braintree.submitTransaction(body, result);
        assertEquals("processor_declined", result.await().data.getStatus());

        Server.Answer<Order> order = new Server.Answer<>();
        new OrderService(host, state).getOrder(placed.id, order);
        assertEquals(OrderState.PENDING_PAYMENT, order.await().data.getState());
    }

    /** Records an answer together with the bare id of its Location header. */
    private static class Placed<T> extends BaseResultCallback<T> {
        boolean done;
        int status;
        T data;
        String id;

        @Override
        public void handleResult(int status, T data, String[] headers) {
            this.status = status;
            this.data = data;
            this.id = headers == null ? null : headers[0];
            done = true;
        }

        @Override
        public String[] getHeaders() {
            return new String[]{"Location"};
        }

        @Override
        public void onError(String message, ErrorType type, int status) {
            this.status = status;
            done = true;
        }
    }
}
