// Part of the stand-in server (see StandInServer): the signed-in customer under api_host — account
// details, the EUR balance, gift cards (values, designs, redeeming a code into the balance), the
// catalogue's regions and platforms (v1), and the customer's past and ongoing orders.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class CustomerService {
    private static final String V1 = "/store/v1/";
    private static final String V2 = "/store/v2/";

    private CustomerService() {
    }

    static void register() {
        StandInServer.route("GET", V2 + "customer/details", request -> {
            JsonObject user = request.user();
            if (user != null) {
                request.json(200, details(user));
            }
        });
        StandInServer.route("PUT", V2 + "customer/details", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return;
            }
            Map<String, String> form = request.form();
            if (form.containsKey("firstname") && form.get("firstname").trim().isEmpty()
                    || form.containsKey("lastname") && form.get("lastname").trim().isEmpty()) {
                request.error(400, "The name must not be empty.");
                return;
            }
            for (String field : new String[]{"firstname", "lastname", "avatar"}) {
                if (form.containsKey(field)) {
                    user.addProperty(field, form.get(field));
                }
            }
            request.empty(204);
        });
        StandInServer.route("GET", V2 + "customer/balance", request -> {
            JsonObject user = request.user();
            if (user != null) {
                JsonObject balance = new JsonObject();
                balance.addProperty("vendor_base_balance", balance(user));
                request.json(200, balance);
            }
        });
        registerGiftcards();
        registerCatalogue("regions", "region_id", "regionId");
        registerCatalogue("platforms", "platform_id", "platformId");
        registerOrders("past-orders", true);
        registerOrders("ongoing-orders", false);
    }

    private static JsonObject details(JsonObject user) {
        JsonObject details = new JsonObject();
        details.add("firstname", user.get("firstname"));
        details.add("lastname", user.get("lastname"));
        details.add("avatar", user.has("avatar") ? user.get("avatar") : null);
        return details;
    }

    /** The customer's balance in EUR; the seed gives each user's starting amount. */
    static BigDecimal balance(JsonObject user) {
        JsonObject balances = StandInServer.data.seed.getAsJsonObject("customer_balances");
        String id = user.get("id").getAsString();
        return balances.has(id) ? balances.get(id).getAsBigDecimal() : BigDecimal.ZERO;
    }

    static void setBalance(JsonObject user, BigDecimal amount) {
        StandInServer.data.seed.getAsJsonObject("customer_balances").addProperty(user.get("id").getAsString(), amount);
    }

    private static void registerGiftcards() {
        StandInServer.route("GET", V2 + "giftcards/values", request ->
                request.json(200, StandInServer.data.list("giftcard_values")));
        StandInServer.route("GET", V2 + "giftcards/designs", request ->
                request.json(200, StandInServer.page(StandInServer.data.list("giftcard_designs"), request.query())));
        StandInServer.route("GET", V2 + "giftcards/designs/{designId}", request -> {
            JsonObject design = StandInServer.data.find("giftcard_designs", "id", request.path("designId"));
            if (design == null) {
                request.error(404, "The gift card design does not exist.");
            } else {
                request.json(200, design);
            }
        });
        // A seeded code credits its amount to the balance once; the app reads 403 as an invalid code.
        StandInServer.route("POST", V2 + "giftcards/redeem", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return;
            }
            String code = request.form().get("code");
            JsonObject giftcard = code == null ? null : StandInServer.data.find("giftcard_codes", "code", code.trim());
            if (giftcard == null || giftcard.has("redeemed_by")) {
                request.error(403, "The gift card code is not valid.");
                return;
            }
            giftcard.add("redeemed_by", user.get("id"));
            setBalance(user, balance(user).add(giftcard.get("amount").getAsBigDecimal()));
            request.empty(204);
        });
    }

    private static void registerCatalogue(String list, String idField, String pathName) {
        StandInServer.route("GET", V1 + "catalog/" + list, request ->
                request.json(200, StandInServer.page(StandInServer.data.list(list), request.query())));
        StandInServer.route("GET", V1 + "catalog/" + list + "/{" + pathName + "}", request -> {
            JsonObject item = StandInServer.data.find(list, idField, request.path(pathName));
            if (item == null) {
                request.error(404, "No such entry in " + list + ".");
            } else {
                request.json(200, item);
            }
        });
    }

    /** Past orders are those that have ended (complete, closed, canceled); the rest are ongoing. */
    private static void registerOrders(String path, boolean past) {
        StandInServer.route("GET", V2 + "sales/" + path, request -> {
            JsonObject user = request.user();
            if (user == null) {
                return;
            }
            JsonArray orders = new JsonArray();
            for (JsonElement element : StandInServer.data.list("orders")) {
                JsonObject order = element.getAsJsonObject();
                if (!order.get("user_id").equals(user.get("id"))) {
                    continue;
                }
                String state = order.get("state").getAsString();
                boolean ended = state.equals("complete") || state.equals("closed") || state.equals("canceled");
                if (ended == past) {
                    orders.add(summary(order));
                }
            }
            request.json(200, StandInServer.page(sorted(orders, request.query()), request.query()));
        });
    }

    /** The orders sorted by the query's "order" field, descending where its "dir" is "desc"; as stored without one. */
    private static JsonArray sorted(JsonArray orders, Map<String, String> query) {
        List<JsonElement> sorted = new ArrayList<>();
        orders.forEach(sorted::add);
        String field = query.get("order");
        if (field != null) {
            Comparator<JsonElement> byField = Comparator.comparing(order -> order.getAsJsonObject().get(field).getAsString());
            sorted.sort("desc".equals(query.get("dir")) ? byField.reversed() : byField);
        }
        JsonArray result = new JsonArray();
        sorted.forEach(result::add);
        return result;
    }

    /** An order as the list reads it; its total is the sum of its items when the seed has none. */
    private static JsonObject summary(JsonObject order) {
        JsonObject summary = order.deepCopy();
        summary.remove("user_id");
        summary.remove("items");
        if (!summary.has("base_grand_total")) {
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement item : order.getAsJsonArray("items")) {
                JsonObject line = item.getAsJsonObject();
                total = total.add(line.get("price").getAsBigDecimal().multiply(line.get("qty_ordered").getAsBigDecimal()));
            }
            summary.addProperty("base_grand_total", total);
            summary.addProperty("grand_total", total);
        }
        return summary;
    }
}
