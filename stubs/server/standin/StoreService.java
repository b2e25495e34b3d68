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
            JsonObject product = StandInServer.data.find("products", "entity_id", text(body, "product_id"));
            if (product == null) {
                request.error(404, "The product does not exist.");
                return;
            }
            List<JsonObject> cart = StandInServer.data.cart(user);
            JsonObject line = null;
            for (JsonObject existing : cart) {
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
            JsonObject product = StandInServer.data.find("products", "entity_id", text(line, "product_id"));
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
                request.empty(204);
            }
        });
        StandInServer.route("GET", V2 + "sales/quote", request -> {
            JsonObject user = request.user();
            if (user != null) {
                request.json(200, quote(user));
            }
        });
    }

    /** The cart's totals: the lines with tax, plus buyer protection where asked for. */
    static JsonObject quote(JsonObject user) {
        int count = 0;
        int quantity = 0;
        BigDecimal subtotal = BigDecimal.ZERO;
        BigDecimal protection = BigDecimal.ZERO;
        for (JsonObject line : StandInServer.data.cart(user)) {
            JsonObject item = render(line);
            count++;
            quantity += item.get("qty").getAsInt();
            subtotal = subtotal.add(item.get("base_row_total_incl_tax").getAsBigDecimal());
            protection = protection.add(item.get("base_buyer_protection_amount").getAsBigDecimal());
        }
        JsonObject quote = new JsonObject();
        quote.add("entity_id", user.get("id"));
        quote.addProperty("items_count", count);
        quote.addProperty("items_qty", quantity);
        quote.addProperty("base_subtotal", subtotal);
        quote.addProperty("base_subtotal_with_discount", subtotal);
        quote.addProperty("base_balance_total", 0);
        quote.addProperty("base_grand_total", subtotal.add(protection));
        return quote;
    }

    /** A cart line as the app reads it, priced from the catalogue. */
    static JsonObject render(JsonObject line) {
        JsonObject product = StandInServer.data.find("products", "entity_id", text(line, "product_id"));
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
        item.addProperty("base_buyer_protection_amount", protectedLine ? price.multiply(quantity)
                .multiply(StandInServer.data.seed.get("buyer_protection_rate").getAsBigDecimal())
                .setScale(2, RoundingMode.HALF_UP) : BigDecimal.ZERO);
        item.add("kbp", line.get("kbp"));
        item.add("design", line.get("design"));
        item.add("wallet_id", line.get("wallet_id"));
        return item;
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

    private static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
