// Part of the stand-in server (see StandInServer): checkout on the shop's backend (orders made from
// the cart, payment methods, the VAT phone check) and Braintree's token and transactions. Billing
// is a stand-in: no transaction is ever settled, so an order placed here stays unpaid.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.UUID;

final class CheckoutService {
    private static final String V2 = "/store/v2/";
    private static final String BRAINTREE = "/braintree/v1/braintree/";
    private static final SecureRandom RANDOM = new SecureRandom();

    private CheckoutService() {
    }

    static void register() {
        registerOrders();
        StandInServer.route("GET", V2 + "payment/methods/currency/{code}", request -> {
            if (request.user() == null) {
                return;
            }
            String code = request.path("code");
            if (StandInServer.data.find("currencies", "code", code) == null) {
                request.error(404, "Currency " + code + " is not supported.");
                return;
            }
            JsonArray methods = new JsonArray();
            for (JsonElement element : StandInServer.data.list("payment_methods")) {
                JsonObject method = element.getAsJsonObject();
                for (JsonElement currency : method.getAsJsonArray("currencies")) {
                    if (currency.getAsString().equals(code)) {
                        JsonObject shown = new JsonObject();
                        shown.add("id", method.get("id"));
                        shown.add("code", method.get("code"));
                        shown.add("title", method.get("title"));
                        shown.add("image_url", method.get("image_url"));
                        methods.add(shown);
                    }
                }
            }
            request.json(200, methods);
        });
        registerVat();
        registerBraintree();
        // The payment page of orders paid outside the app. Payments can't be taken here, so it
        // only leads back to the app's fail URL.
        StandInServer.route("GET", "/payment/orders/{orderId}", request -> {
            JsonObject order = StandInServer.data.find("orders", "entity_id", request.path("orderId"));
            if (order == null) {
                request.error(404, "The order does not exist.");
                return;
            }
            String fail = request.query().get("fail");
            String page = "<html><body><h1>Order " + order.get("increment_id").getAsString()
                    + "</h1><p>This payment service can't take payments. The order stays unpaid.</p>"
                    + (fail == null ? "" : "<p><a href=\"" + fail.replace("\"", "&quot;") + "\">Back to the app</a></p>")
                    + "</body></html>";
            request.send(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        });
    }

    private static void registerOrders() {
        // Places an order from the cart: it takes the cart's lines and totals, spends the EUR
        // balance it uses and empties the cart. The Location header carries the bare order id.
        StandInServer.route("POST", V2 + "sales/orders", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return;
            }
            JsonObject currency = StandInServer.data.find("currencies", "code", request.form().get("order_currency_code"));
            List<JsonObject> cart = StandInServer.data.cart(user);
            JsonObject state = StoreService.quoteState(user);
            if (currency == null) {
                request.error(400, "The currency is not supported.");
                return;
            }
            if (cart.isEmpty()) {
                request.error(400, "The cart is empty.");
                return;
            }
            JsonObject address = state.has("billing_address_id")
                    ? StoreService.address(user, state.get("billing_address_id").getAsString()) : null;
            if (address == null) {
                request.error(400, "The order needs a billing address.");
                return;
            }
            JsonObject method = state.has("payment_method")
                    ? StandInServer.data.find("payment_methods", "code", state.get("payment_method").getAsString()) : null;
            if (method == null) {
                request.error(400, "The order needs a payment method.");
                return;
            }
            JsonObject quote = StoreService.quote(user);
            BigDecimal balance = quote.get("base_balance_total").getAsBigDecimal();
            if (balance.compareTo(CustomerService.balance(user)) > 0) {
                request.error(400, "The EUR balance is lower than the amount used.");
                return;
            }
            BigDecimal rate = currency.get("rate").getAsBigDecimal();
            int id = nextOrderId();
            JsonObject order = new JsonObject();
            order.add("user_id", user.get("id"));
            order.addProperty("entity_id", id);
            order.addProperty("increment_id", String.valueOf(100000000 + id));
            order.addProperty("created_at", OffsetDateTime.now(ZoneOffset.UTC).withNano(0)
                    .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
            order.addProperty("status", "pending_payment");
            order.addProperty("state", "pending_payment");
            order.add("order_currency_code", currency.get("code"));
            order.add("payment_method", method.get("title"));
            order.addProperty("billing_address", String.format("%s, %s %s", StoreService.text(address, "street"),
                    StoreService.text(address, "city"), StoreService.text(address, "zip")));
            order.add("coupon_code", quote.get("coupon_code"));
            BigDecimal grandTotal = quote.get("base_grand_total").getAsBigDecimal();
            BigDecimal tax = quote.get("base_tax_amount").getAsBigDecimal();
            order.addProperty("base_grand_total", grandTotal);
            order.addProperty("grand_total", convert(grandTotal, rate));
            order.addProperty("base_tax_amount", tax);
            order.addProperty("tax_amount", convert(tax, rate));
            order.addProperty("discount_amount", quote.get("base_subtotal").getAsBigDecimal()
                    .subtract(quote.get("base_subtotal_with_discount").getAsBigDecimal()));
            order.addProperty("balance_purchase_spent_amount", balance);
            order.add("buyer_protection_amount", quote.get("base_buyer_protection_amount"));
            JsonArray items = new JsonArray();
            for (JsonObject line : cart) {
                JsonObject cartItem = StoreService.render(line);
                JsonObject item = new JsonObject();
                item.addProperty("item_id", items.size() + 1);
                item.add("product_id", cartItem.get("product_id"));
                item.add("name", cartItem.get("name"));
                item.add("qty_ordered", cartItem.get("qty"));
                item.add("base_price", cartItem.get("base_price"));
                item.addProperty("price", convert(cartItem.get("base_price").getAsBigDecimal(), rate));
                item.add("base_price_incl_tax", cartItem.get("base_price_incl_tax"));
                item.addProperty("price_incl_tax", convert(cartItem.get("base_price_incl_tax").getAsBigDecimal(), rate));
                items.add(item);
            }
            order.add("items", items);
            StandInServer.data.list("orders").add(order);
            spendBalance(user, balance);
            cart.clear();
            state.entrySet().clear();

            JsonObject response = new JsonObject();
            response.add("order_increment_id", order.get("increment_id"));
            response.addProperty("order_entity_id", String.valueOf(id));
            // Wallet methods are paid in the app through Braintree; the others on a payment page.
            response.addProperty("redirect_url", method.get("code").getAsString().startsWith("braintree_internal_") ? ""
                    : "http://" + request.header("Host") + "/payment/orders/" + id + "?success=" + encode(request.header("X-Success-Url"))
                    + "&fail=" + encode(request.header("X-Fail-Url")));
            request.exchange.getResponseHeaders().set("Location", String.valueOf(id));
            request.json(201, response);
        });
        StandInServer.route("GET", V2 + "sales/orders/{orderId}", request -> {
            JsonObject order = order(request);
            if (order != null) {
                request.json(200, render(order));
            }
        });
        StandInServer.route("GET", V2 + "sales/orders/{orderId}/items", request -> {
            JsonObject order = order(request);
            if (order != null) {
                JsonArray items = order.has("items") ? order.getAsJsonArray("items") : new JsonArray();
                request.json(200, StandInServer.page(items, request.query()));
            }
        });
        StandInServer.route("GET", V2 + "sales/orders", CheckoutService::orders);
    }

    private static void registerVat() {
        // Sends a code to the phone for the billing address; the id of the check is the Location.
        StandInServer.route("POST", V2 + "vat/phone/send", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return;
            }
            JsonObject body = request.json();
            JsonObject address = StoreService.address(user, StoreService.text(body, "oauth_address_id"));
            if (address == null) {
                request.error(404, "The address does not exist.");
                return;
            }
            String phone = StoreService.text(body, "phone_number");
            if (phone == null || !phone.replaceAll("[\\s-]", "").matches("\\+?[0-9]{6,15}")) {
                request.error(400, "The phone number is not valid.");
                return;
            }
            JsonObject check = new JsonObject();
            check.addProperty("id", UUID.randomUUID().toString());
            check.add("user_id", user.get("id"));
            check.add("address_id", address.get("id"));
            check.addProperty("phone_number", phone);
            check.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            verifications().add(check);
            JsonObject sms = new JsonObject();
            sms.addProperty("phone_number", digits(phone));
            sms.addProperty("text", "Your Landavo VAT code: " + check.get("code").getAsString());
            StandInServer.data.list("sms_messages").add(sms);
            request.created(check.get("id").getAsString());
        });
        // The SMS gateway's stand-in: the texts sent to a phone number, newest last, as the
        // phone's owner reads them.
        StandInServer.route("GET", "/sms", request -> {
            String phone = request.query().get("phone");
            JsonArray messages = new JsonArray();
            for (JsonElement element : StandInServer.data.list("sms_messages")) {
                if (phone != null && element.getAsJsonObject().get("phone_number").getAsString().equals(digits(phone))) {
                    messages.add(element.getAsJsonObject().get("text"));
                }
            }
            request.json(200, messages);
        });
        StandInServer.route("PUT", V2 + "vat/phone/verify/{verificationId}", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return;
            }
            JsonObject check = null;
            for (JsonElement element : verifications()) {
                JsonObject candidate = element.getAsJsonObject();
                if (candidate.get("id").getAsString().equals(request.path("verificationId"))
                        && candidate.get("user_id").equals(user.get("id"))) {
                    check = candidate;
                }
            }
            if (check == null) {
                request.error(404, "The verification does not exist.");
                return;
            }
            if (!check.get("code").getAsString().equals(StoreService.text(request.json(), "code"))) {
                request.error(400, "The code is not valid.");
                return;
            }
            StoreService.vatVerifiedAddresses().add(check.get("address_id"));
            request.empty(204);
        });
    }

    private static void registerBraintree() {
        StandInServer.route("GET", BRAINTREE + "token", request -> {
            if (request.user() == null) {
                return;
            }
            String currency = request.query().get("currency");
            if (StandInServer.data.find("currencies", "code", currency) == null) {
                request.error(400, "The currency is not supported.");
                return;
            }
            JsonObject token = new JsonObject();
            // A random UUID, whereas a Braintree client token is a base64-encoded JSON string.
            token.addProperty("token", UUID.randomUUID().toString());
            request.json(200, token);
        });
        // Billing stand-in: the transaction is declined, and the order stays unpaid.
        StandInServer.route("POST", BRAINTREE + "transactions", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return;
            }
            JsonObject body = request.json();
            JsonObject order = StandInServer.data.find("orders", "increment_id", StoreService.text(body, "orderId"));
            if (order == null || !order.get("user_id").equals(user.get("id"))) {
                request.error(404, "The order does not exist.");
                return;
            }
            if (StoreService.text(body, "payment_method_nonce") == null) {
                request.error(400, "The payment has no nonce.");
                return;
            }
            JsonObject result = new JsonObject();
            result.addProperty("status", "processor_declined");
            result.addProperty("transactionId", UUID.randomUUID().toString());
            request.json(200, result);
        });
    }

    /** The user's order of the path, or null after answering 401 or 404. */
    private static JsonObject order(StandInServer.Request request) throws IOException {
        JsonObject user = request.user();
        if (user == null) {
            return null;
        }
        JsonObject order = StandInServer.data.find("orders", "entity_id", request.path("orderId"));
        if (order == null || !order.get("user_id").equals(user.get("id"))) {
            request.error(404, "The order does not exist.");
            return null;
        }
        return order;
    }

    /** The user's orders, newest first. */
    private static void orders(StandInServer.Request request) throws IOException {
        JsonObject user = request.user();
        if (user == null) {
            return;
        }
        JsonArray orders = new JsonArray();
        JsonArray all = StandInServer.data.list("orders");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject order = all.get(i).getAsJsonObject();
            if (order.get("user_id").equals(user.get("id"))) {
                orders.add(render(order));
            }
        }
        request.json(200, StandInServer.page(orders, request.query()));
    }

    /** An order as the app reads it, without its owner and its lines. */
    private static JsonObject render(JsonObject order) {
        JsonObject shown = order.deepCopy();
        shown.remove("user_id");
        shown.remove("items");
        return shown;
    }

    private static int nextOrderId() {
        int id = 0;
        for (JsonElement element : StandInServer.data.list("orders")) {
            id = Math.max(id, element.getAsJsonObject().get("entity_id").getAsInt());
        }
        return id + 1;
    }

    private static void spendBalance(JsonObject user, BigDecimal amount) {
        if (amount.signum() > 0) {
            CustomerService.setBalance(user, CustomerService.balance(user).subtract(amount));
        }
    }

    private static BigDecimal convert(BigDecimal amount, BigDecimal rate) {
        return amount.multiply(rate).setScale(2, RoundingMode.HALF_UP);
    }

    private static String encode(String value) {
        try {
            return value == null ? "" : java.net.URLEncoder.encode(value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A phone number as the gateway dials it: its digits only. */
    private static String digits(String phone) {
        return phone.replaceAll("[^0-9]", "");
    }

    private static JsonArray verifications() {
        return StandInServer.data.list("vat_verifications");
    }
}
