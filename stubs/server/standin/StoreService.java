// Part of the stand-in server (see StandInServer): the shop's backend under api_host, v1 and v2.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Objects;

final class StoreService {
    private static final String V1 = "/store/v1/";
    private static final String V2 = "/store/v2/";

    private StoreService() {
    }

    static void register() {
        StandInServer.route("GET", V1 + "currency/rates", request ->
                request.json(200, StandInServer.page(StandInServer.data.list("currencies"), request.query())));
        StandInServer.route("GET", V1 + "currency/rates/{code}", request -> {
            JsonObject currency = StandInServer.data.find("currencies", "code", request.path("code"));
            if (currency == null) {
                request.error(404, "Currency " + request.path("code") + " is not supported.");
            } else {
                request.json(200, currency);
            }
        });
        registerCart();
    }

    private static void registerCart() {
        StandInServer.route("GET", V2 + "sales/quote/items", request -> {
            JsonObject user = request.user();
            if (user != null) {
                JsonArray items = new JsonArray();
                for (JsonObject line : StandInServer.data.cart(user)) {
                    items.add(render(line));
                }
                request.json(200, StandInServer.page(items, request.query()));
            }
        });
        StandInServer.route("POST", V2 + "sales/quote/items", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return;
            }
            JsonObject body = request.json();
            JsonObject product = product(text(body, "product_id"));
            if (product == null) {
                request.error(404, "The product does not exist.");
                return;
            }
            List<JsonObject> cart = StandInServer.data.cart(user);
            JsonObject line = null;
            for (JsonObject existing : cart) {
                if (!existing.get("product_id").equals(body.get("product_id"))
                        && (isCrypto(product) || isCrypto(product(text(existing, "product_id"))))) {
                    // The app reads 500 as a refusal to show, as its own guest cart answers.
                    request.error(500, "A cryptocurrency voucher can't share the cart with other products.");
                    return;
                }
                if (existing.get("product_id").equals(body.get("product_id"))
                        && Objects.equals(text(existing, "design"), text(body, "design"))
                        && Objects.equals(text(existing, "wallet_id"), text(body, "wallet_id"))) {
                    line = existing;
                }
            }
            int quantity = body.has("qty") ? body.get("qty").getAsInt() : 0;
            int total = quantity + (line == null ? 0 : line.get("qty").getAsInt());
            if (!checkQuantity(request, product, quantity, total)) {
                return;
            }
            if (line == null) {
                line = new JsonObject();
                line.addProperty("item_id", StandInServer.data.nextItemId());
                line.add("product_id", body.get("product_id"));
                line.add("design", body.get("design"));
                line.add("wallet_id", body.get("wallet_id"));
                cart.add(line);
            }
            line.addProperty("qty", total);
            line.addProperty("kbp", body.has("kbp") && body.get("kbp").getAsBoolean());
            request.created(line.get("item_id").getAsInt());
        });
        StandInServer.route("PUT", V2 + "sales/quote/items/{itemId}", request -> {
            JsonObject user = request.user();
            JsonObject line = user == null ? null : findLine(request, user);
            if (line == null) {
                return;
            }
            JsonObject body = request.json();
            JsonObject product = product(text(line, "product_id"));
            String wallet = text(body, "wallet_id");
            if (body.has("wallet_id") && isCrypto(product) && (wallet == null || wallet.trim().isEmpty())) {
                request.error(400, "Enter the address of the wallet that receives the voucher.");
                return;
            }
            if (body.has("qty")) {
                int quantity = body.get("qty").getAsInt();
                if (!checkQuantity(request, product, quantity, quantity)) {
                    return;
                }
                line.addProperty("qty", quantity);
            }
            if (body.has("kbp")) {
                line.add("kbp", body.get("kbp"));
            }
            if (body.has("wallet_id")) {
                line.add("wallet_id", body.get("wallet_id"));
            }
            request.empty(204);
        });
        StandInServer.route("DELETE", V2 + "sales/quote/items/{itemId}", request -> {
            JsonObject user = request.user();
            JsonObject line = user == null ? null : findLine(request, user);
            if (line != null) {
                StandInServer.data.cart(user).remove(line);
                request.empty(204);
            }
        });
        StandInServer.route("DELETE", V2 + "sales/quote", request -> {
            JsonObject user = request.user();
            if (user != null) {
                StandInServer.data.cart(user).clear();
                quoteState(user).entrySet().clear();
                request.empty(204);
            }
        });
        // The EUR balance to pay with, at most what the account holds and what the cart costs.
        StandInServer.route("PUT", V2 + "sales/quote/balance", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return;
            }
            BigDecimal amount;
            try {
                amount = new BigDecimal(request.form().get("base_balance_total")).setScale(2, RoundingMode.HALF_UP);
            } catch (RuntimeException e) {
                request.error(400, "The balance amount is not valid.");
                return;
            }
            if (amount.signum() < 0 || amount.compareTo(CustomerService.balance(user)) > 0) {
                request.error(400, "The balance holds only " + CustomerService.balance(user) + " EUR.");
                return;
            }
            if (amount.compareTo(totalBeforeBalance(user)) > 0) {
                request.error(400, "The balance can't be more than the cart's total.");
                return;
            }
            quoteState(user).addProperty("balance", amount);
            request.empty(204);
        });
        StandInServer.route("PUT", V2 + "sales/quote/payment", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return;
            }
            String code = request.form().get("payment_method");
            if (StandInServer.data.find("payment_methods", "code", code) == null) {
                request.error(404, "The payment method does not exist.");
                return;
            }
            quoteState(user).addProperty("payment_method", code);
            request.empty(204);
        });
        // A billing country that asks for it takes a phone verified through vat/phone first (406).
        StandInServer.route("PUT", V2 + "sales/quote/billingaddress", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return;
            }
            JsonObject address = address(user, text(request.json(), "oauth_address_id"));
            if (address == null) {
                request.error(404, "The address does not exist.");
                return;
            }
            if (contains(StandInServer.data.list("vat_phone_countries"), text(address, "country"))
                    && !contains(vatVerifiedAddresses(), text(address, "id"))) {
                request.error(406, "The billing country needs a verified phone number.");
                return;
            }
            quoteState(user).add("billing_address_id", address.get("id"));
            request.empty(204);
        });
        // An empty code takes the coupon off the cart.
        StandInServer.route("PUT", V2 + "sales/quote/discount", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return;
            }
            String code = request.form().get("coupon_code");
            if (code == null || code.trim().isEmpty()) {
                quoteState(user).remove("coupon_code");
                request.empty(204);
                return;
            }
            JsonObject coupon = StandInServer.data.find("coupons", "code", code.trim());
            if (coupon == null) {
                request.error(400, "The coupon code is not valid.");
                return;
            }
            quoteState(user).add("coupon_code", coupon.get("code"));
            request.empty(204);
        });
        StandInServer.route("GET", V2 + "sales/quote", request -> {
            JsonObject user = request.user();
            if (user != null) {
                request.json(200, quote(user));
            }
        });
    }

    /**
     * The cart's totals: the lines without tax less the coupon's discount, their tax, buyer
     * protection where asked for and the payment method's charge, less the EUR balance used.
     */
    static JsonObject quote(JsonObject user) {
        int count = 0;
        int quantity = 0;
        BigDecimal subtotal = BigDecimal.ZERO;
        BigDecimal tax = BigDecimal.ZERO;
        BigDecimal protection = BigDecimal.ZERO;
        for (JsonObject line : StandInServer.data.cart(user)) {
            JsonObject item = render(line);
            count++;
            quantity += item.get("qty").getAsInt();
            subtotal = subtotal.add(item.get("base_row_total").getAsBigDecimal());
            tax = tax.add(item.get("base_tax_amount").getAsBigDecimal());
            protection = protection.add(item.get("base_buyer_protection_amount").getAsBigDecimal());
        }
        JsonObject state = quoteState(user);
        JsonObject coupon = state.has("coupon_code")
                ? StandInServer.data.find("coupons", "code", state.get("coupon_code").getAsString()) : null;
        BigDecimal discount = coupon == null ? BigDecimal.ZERO : subtotal.multiply(coupon.get("percent").getAsBigDecimal())
                .divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        JsonObject method = state.has("payment_method")
                ? StandInServer.data.find("payment_methods", "code", state.get("payment_method").getAsString()) : null;
        BigDecimal charge = method == null ? BigDecimal.ZERO : method.get("charge").getAsBigDecimal();
        BigDecimal beforeBalance = subtotal.subtract(discount).add(tax).add(protection).add(charge);
        // A balance chosen for a larger cart covers at most what the cart costs now.
        BigDecimal balance = state.has("balance") ? state.get("balance").getAsBigDecimal().min(beforeBalance) : BigDecimal.ZERO;
        JsonObject quote = new JsonObject();
        quote.add("entity_id", user.get("id"));
        quote.addProperty("items_count", count);
        quote.addProperty("items_qty", quantity);
        quote.add("coupon_code", state.get("coupon_code"));
        quote.addProperty("base_subtotal", subtotal);
        quote.addProperty("base_subtotal_with_discount", subtotal.subtract(discount));
        quote.addProperty("base_tax_amount", tax);
        quote.addProperty("base_buyer_protection_amount", protection);
        quote.addProperty("base_payment_charge", charge);
        quote.addProperty("base_balance_total", balance);
        quote.addProperty("base_grand_total", beforeBalance.subtract(balance));
        quote.add("oauth_address_id", state.get("billing_address_id"));
        quote.add("payment_method", state.get("payment_method"));
        return quote;
    }

    /** What the cart costs before the EUR balance is taken off. */
    private static BigDecimal totalBeforeBalance(JsonObject user) {
        JsonObject quote = quote(user);
        return quote.get("base_grand_total").getAsBigDecimal().add(quote.get("base_balance_total").getAsBigDecimal());
    }

    /** The user's choices for the cart (balance, payment method, billing address, coupon). */
    static JsonObject quoteState(JsonObject user) {
        JsonObject quotes = StandInServer.data.seed.getAsJsonObject("quotes");
        String id = user.get("id").getAsString();
        if (!quotes.has(id)) {
            quotes.add(id, new JsonObject());
        }
        return quotes.getAsJsonObject(id);
    }

    /** One of the user's addresses in the KID address book by its id, or null. */
    static JsonObject address(JsonObject user, String id) {
        for (JsonElement element : StandInServer.data.list("kid_addresses")) {
            JsonObject address = element.getAsJsonObject();
            if (address.get("user_id").equals(user.get("id")) && text(address, "id").equals(id)) {
                return address;
            }
        }
        return null;
    }

    /** Ids of the addresses whose phone passed the VAT check. */
    static JsonArray vatVerifiedAddresses() {
        return StandInServer.data.list("vat_verified_addresses");
    }

    private static boolean contains(JsonArray values, String value) {
        for (JsonElement element : values) {
            if (element.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A product of the catalogue by its id, or a gift card value, which the profile's gift card
     * screen puts into the cart as a product of its own (its price is its amount); null if neither.
     */
    static JsonObject product(String id) {
        JsonObject product = StandInServer.data.find("products", "entity_id", id);
        JsonObject value = product == null && id != null ? StandInServer.data.find("giftcard_values", "id", id) : null;
        if (value == null) {
            return product;
        }
        product = new JsonObject();
        product.add("entity_id", value.get("id"));
        product.addProperty("name", "Gift card " + String.format(value.get("currency").getAsString(), value.get("amount").getAsString()));
        product.add("price", value.get("amount"));
        product.addProperty("category_id", value.get("category_id").getAsInt());
        product.addProperty("product_type", "giftcard");
        product.addProperty("stock", 99);
        return product;
    }

    /** A cart line as the app reads it, priced from the catalogue. */
    static JsonObject render(JsonObject line) {
        JsonObject product = product(text(line, "product_id"));
        BigDecimal quantity = line.get("qty").getAsBigDecimal();
        BigDecimal price = product.get("price").getAsBigDecimal();
        BigDecimal vat = BigDecimal.ONE.add(StandInServer.data.seed.get("vat_rate").getAsBigDecimal());
        BigDecimal net = price.divide(vat, 2, RoundingMode.HALF_UP);
        boolean protectedLine = line.get("kbp").getAsBoolean();
        JsonObject item = new JsonObject();
        item.add("item_id", line.get("item_id"));
        item.add("product_id", line.get("product_id"));
        item.add("name", product.get("name"));
        item.add("qty", line.get("qty"));
        item.addProperty("base_price", net);
        item.addProperty("base_price_incl_tax", price);
        item.addProperty("base_tax_amount", price.subtract(net).multiply(quantity));
        item.addProperty("base_row_total", net.multiply(quantity));
        item.addProperty("base_row_total_incl_tax", price.multiply(quantity));
        item.add("product_type", product.get("product_type"));
        item.add("vendor_id", product.get("vendor_id"));
        item.add("vendor_name", product.get("vendor_name"));
        item.add("category_id", product.get("category_id"));
        BigDecimal protection = protectedLine ? price.multiply(quantity)
                .multiply(StandInServer.data.seed.get("buyer_protection_rate").getAsBigDecimal())
                .setScale(2, RoundingMode.HALF_UP) : BigDecimal.ZERO;
        item.addProperty("base_buyer_protection_amount", protection);
        // The tax share of the protection; the app offers protection on lines that carry both.
        item.addProperty("base_tax_buyer_protection_amount", protection.subtract(protection.divide(vat, 2, RoundingMode.HALF_UP)));
        item.add("kbp", line.get("kbp"));
        item.add("design", line.get("design"));
        item.add("wallet_id", line.get("wallet_id"));
        return item;
    }

    private static boolean isCrypto(JsonObject product) {
        return "cryptocurrency".equals(text(product, "product_type"));
    }

    /** 422 when the quantity is below one or above what is in stock. */
    private static boolean checkQuantity(StandInServer.Request request, JsonObject product, int quantity, int total)
            throws IOException {
        if (quantity < 1) {
            request.error(422, "The quantity must be at least 1.");
            return false;
        }
        if (total > product.get("stock").getAsInt()) {
            request.error(422, "Only " + product.get("stock").getAsInt() + " left in stock.");
            return false;
        }
        return true;
    }

    private static JsonObject findLine(StandInServer.Request request, JsonObject user) throws IOException {
        for (JsonObject line : StandInServer.data.cart(user)) {
            if (line.get("item_id").getAsInt() == request.pathInt("itemId")) {
                return line;
            }
        }
        request.error(404, "The cart has no such item.");
        return null;
    }

    static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
