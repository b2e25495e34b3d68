// Part of the stand-in server (see StandInServer): its in-memory data, seeded from data.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Data {
    final JsonObject seed;
    private final Map<String, Integer> codes = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<Integer, List<JsonObject>> carts = new HashMap<>();
    private int nextItemId = 1;

    Data(JsonObject seed) {
        this.seed = seed;
    }

    JsonArray list(String name) {
        return seed.getAsJsonArray(name);
    }

    /** The first entry of a seeded list whose field has the value, or null. */
    JsonObject find(String list, String field, Object value) {
        for (JsonElement element : list(list)) {
            JsonObject item = element.getAsJsonObject();
            if (item.has(field) && item.get(field).getAsString().equals(String.valueOf(value))) {
                return item;
            }
        }
        return null;
    }

    /** A one-time sign-in code for the user with these credentials, or null. */
    String signIn(String email, String password) {
        JsonObject user = find("users", "email", email);
        if (user == null || !user.get("password").getAsString().equals(password)) {
            return null;
        }
        String code = UUID.randomUUID().toString();
        codes.put(code, user.get("id").getAsInt());
        return code;
    }

    /** Trades a sign-in code, once, for a new access token; null for an unknown code. */
    String redeemCode(String code) {
        Integer userId = code == null ? null : codes.remove(code);
        if (userId == null) {
            return null;
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, userId);
        return token;
    }

    /** Ends the session of this access token; it is not accepted afterwards. */
    void signOut(String token) {
        tokens.remove(token);
    }

    JsonObject userOfToken(String token) {
        Integer userId = tokens.get(token);
        return userId == null ? null : find("users", "id", userId);
    }

    List<JsonObject> cart(JsonObject user) {
        return carts.computeIfAbsent(user.get("id").getAsInt(), id -> new ArrayList<>());
    }

    int nextItemId() {
        return nextItemId++;
    }
}
