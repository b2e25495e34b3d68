// Part of the stand-in server (see StandInServer): the inventory of bought keys under
// inventory_host (v2) and the key cards, their status and their game codes, under ktc_host (v1).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class InventoryService {
    private static final String INVENTORY = "/inventory/v2/";
    private static final String KTC = "/ktc/v1/";
    /** Cards on one inventory page when the request names no size. */
    private static final int PAGE_SIZE = 20;

    private InventoryService() {
    }

    static void register() {
        // The signed-in user's cards, newest first, of the asked type. "number" is the page (from
        // 1) and "size" the cards per page; the reply's page.size is the count on this page, so
        // 0 tells the app that it has read the last page.
        StandInServer.route("GET", INVENTORY + "customer/inventory", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return;
            }
            Map<String, String> query = request.query();
            List<JsonObject> owned = new ArrayList<>();
            for (JsonElement element : StandInServer.data.list("inventory")) {
                JsonObject card = element.getAsJsonObject();
                if (card.get("user_id").equals(user.get("id"))
                        && (!query.containsKey("type") || card.get("type").getAsString().equals(query.get("type")))) {
                    owned.add(card);
                }
            }
            owned.sort((a, b) -> Integer.compare(b.get("bought_date").getAsInt(), a.get("bought_date").getAsInt()));
            JsonArray cards = new JsonArray();
            for (JsonObject card : owned) {
                cards.add(renderCard(card));
            }
            int size = query.containsKey("size") ? (int) Double.parseDouble(query.get("size")) : PAGE_SIZE;
            int number = query.containsKey("number") ? (int) Double.parseDouble(query.get("number")) : 1;
            Map<String, String> paging = new HashMap<>();
            paging.put("page", String.valueOf(number));
            paging.put("limit", String.valueOf(size));
            JsonArray shown = StandInServer.page(cards, paging);

            JsonObject embedded = new JsonObject();
            embedded.add("cards", shown);
            JsonObject page = new JsonObject();
            page.addProperty("size", shown.size());
            page.addProperty("totalElements", cards.size());
            page.addProperty("totalPages", (cards.size() + size - 1) / size);
            page.addProperty("number", number);
            JsonObject result = new JsonObject();
            result.add("_embedded", embedded);
            result.add("page", page);
            request.json(200, result);
        });
        // A card by its access token: its status, and its game codes once it is claimed.
        StandInServer.route("GET", KTC + "card/{id}", request -> {
            JsonObject card = findCard(request);
            if (card != null) {
                request.json(200, renderStatus(card));
            }
        });
        // "claim" turns an owned card into a claimed one, which reveals its codes; claiming a
        // claimed card again changes nothing.
        StandInServer.route("PUT", KTC + "card/{id}/status", request -> {
            JsonObject card = findCard(request);
            if (card == null) {
                return;
            }
            if (!request.body().trim().equals("claim")) {
                request.error(400, "The card status can only be changed with \"claim\".");
                return;
            }
            card.addProperty("status", "claimed");
            request.json(200, renderStatus(card));
        });
    }

    /** The card of the path's access token if it belongs to the signed-in user; else answers. */
    private static JsonObject findCard(StandInServer.Request request) throws IOException {
        JsonObject user = request.user();
        if (user == null) {
            return null;
        }
        JsonObject card = StandInServer.data.find("inventory", "ktc_id", request.path("id"));
        if (card == null || !card.get("user_id").equals(user.get("id"))) {
            request.error(404, "The card does not exist.");
            return null;
        }
        return card;
    }

    /** A card as the inventory lists it: the product bought, with the category's pictures. */
    private static JsonObject renderCard(JsonObject card) {
        JsonObject product = StandInServer.data.find("products", "entity_id", card.get("product_id").getAsInt());
        JsonObject category = StandInServer.data.find("categories", "entity_id", card.get("category_id").getAsInt());
        JsonObject image = new JsonObject();
        image.add("image", category.get("image"));
        image.add("hi_image", category.get("hi_image"));
        JsonObject shown = new JsonObject();
        // The product's id is the catalogue's category id, which the app loads the category by.
        shown.add("id", category.get("entity_id"));
        shown.add("name", product.get("name"));
        shown.add("image", image);
        JsonObject attributes = new JsonObject();
        attributes.add("platform", category.get("platform"));
        attributes.add("region", category.get("region"));
        attributes.add("metacritic", category.get("metacritic_score"));
        JsonObject item = new JsonObject();
        item.add("ktc_id", card.get("ktc_id"));
        item.add("name", product.get("name"));
        item.add("status", card.get("status"));
        item.add("boughtDate", card.get("bought_date"));
        item.add("product", shown);
        item.add("attributes", attributes);
        return item;
    }

    /** The card's status; its codes only once it is claimed. */
    private static JsonObject renderStatus(JsonObject card) {
        JsonObject status = new JsonObject();
        status.add("cardId", card.get("ktc_id"));
        status.add("status", card.get("status"));
        boolean claimed = card.get("status").getAsString().equals("claimed");
        status.add("items", claimed ? card.get("codes").deepCopy() : new JsonArray());
        return status;
    }
}
