// Part of the stand-in server (see StandInServer): the KID sign-in service. It signs in the seeded
// users with their email and password, and issues codes and tokens; it also keeps the user's
// addresses, the country list, token checks, logout and the email change.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

final class KidService {

    private KidService() {
    }

    static void register() {
        // The mobile sign-in page: a plain form that posts the credentials back with the same query.
        StandInServer.route("GET", "/oauth/v2/auth", request -> {
            String query = request.exchange.getRequestURI().getRawQuery();
            String page = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\">"
                    + "<title>Sign in</title></head><body><h1>Sign in to Landavo</h1>"
                    + "<form method=\"post\" action=\"/oauth/v2/auth" + (query == null ? "" : "?" + query.replace("\"", "&quot;")) + "\">"
                    + "<p><label>Email <input type=\"email\" name=\"email\"></label></p>"
                    + "<p><label>Password <input type=\"password\" name=\"password\"></label></p>"
                    + "<p><button type=\"submit\">Sign in</button></p></form></body></html>";
            request.send(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        });
        // The sign-in form: on success the browser goes on to redirect_uri with a one-time code.
        StandInServer.route("POST", "/oauth/v2/auth", request -> {
            Map<String, String> form = request.query();
            form.putAll(request.form());
            String code = StandInServer.data.signIn(form.get("email"), form.get("password"));
            String redirect = form.get("redirect_uri");
            if (code == null || redirect == null) {
                request.error(401, "Wrong email or password.");
                return;
            }
            request.redirect(redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code);
        });
        // The mobile hop: hands the code on to the app's own redirect URI.
        StandInServer.route("GET", "/mobile", request -> {
            Map<String, String> query = request.query();
            request.redirect(query.get("redirectUri") + "?code=" + query.get("code"));
        });
        // Any valid sign-in code is traded for a token, whatever client or redirect_uri the body
        // names, and the refresh token is only the access token with a suffix; an OAuth 2.0 token
        // endpoint checks the client and that redirect_uri matches the one used to get the code.
        StandInServer.route("POST", "/token/apimobile/v4/auth/token", request -> {
            JsonObject body = request.json();
            String token = StandInServer.data.redeemCode(body.has("code") ? body.get("code").getAsString() : null);
            if (token == null) {
                request.error(400, "The sign-in code is not valid.");
                return;
            }
            JsonObject result = new JsonObject();
            result.addProperty("access_token", token);
            result.addProperty("refresh_token", token + "-refresh");
            result.addProperty("expires_in", 3600);
            request.json(200, result);
        });
        StandInServer.route("GET", "/api/user", request -> {
            JsonObject user = request.user();
            if (user != null) {
                request.json(200, result(shown(user)));
            }
        });
        StandInServer.route("PUT", "/api/user/email", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return;
            }
            JsonObject body = request.json();
            String email = body.has("email") && !body.get("email").isJsonNull() ? body.get("email").getAsString().trim() : "";
            JsonObject owner = StandInServer.data.find("users", "email", email);
            if (!email.contains("@") || owner != null && owner != user) {
                request.error(400, "The email address is not valid or already taken.");
                return;
            }
            user.addProperty("email", email);
            request.json(200, result(shown(user)));
        });
        // Ends the session: the token is not accepted afterwards.
        StandInServer.route("GET", "/api/user/logout", request -> {
            if (request.user() != null) {
                StandInServer.data.signOut(request.header("Authorization").substring("Bearer ".length()));
                request.json(200, results(new JsonArray()));
            }
        });
        StandInServer.route("GET", "/api/token/verify", request -> {
            if (request.user() != null) {
                JsonObject verification = new JsonObject();
                verification.addProperty("isValid", true);
                request.json(200, result(verification));
            }
        });
        StandInServer.route("GET", "/api/data/languages", request ->
                request.json(200, results(StandInServer.data.list("kid_countries"))));
        registerAddresses();
    }

    private static void registerAddresses() {
        StandInServer.route("GET", "/api/user/addresses", request -> {
            JsonObject user = request.user();
            if (user != null) {
                request.json(200, results(addresses(user)));
            }
        });
        StandInServer.route("POST", "/api/user/addresses", request -> {
            JsonObject user = request.user();
            JsonObject address = user == null ? null : readAddress(request);
            if (address == null) {
                return;
            }
            int id = 1;
            for (JsonElement element : StandInServer.data.list("kid_addresses")) {
                id = Math.max(id, element.getAsJsonObject().get("id").getAsInt() + 1);
            }
            address.addProperty("id", id);
            address.add("user_id", user.get("id"));
            if (!address.has("defaultBilling")) {
                // The first address becomes the default one.
                address.addProperty("defaultBilling", addresses(user).size() == 0);
            }
            StandInServer.data.list("kid_addresses").add(address);
            request.json(200, results(single(address)));
        });
        StandInServer.route("PUT", "/api/user/addresses/{addressId}", request -> {
            JsonObject user = request.user();
            JsonObject stored = user == null ? null : findAddress(request, user);
            JsonObject changes = stored == null ? null : readAddress(request);
            if (changes == null) {
                return;
            }
            for (Map.Entry<String, JsonElement> field : changes.entrySet()) {
                if (!field.getKey().equals("id") && !field.getKey().equals("user_id")) {
                    stored.add(field.getKey(), field.getValue());
                }
            }
            request.json(200, results(single(stored)));
        });
        StandInServer.route("DELETE", "/api/user/addresses/{addressId}", request -> {
            JsonObject user = request.user();
            JsonObject stored = user == null ? null : findAddress(request, user);
            if (stored != null) {
                StandInServer.data.list("kid_addresses").remove(stored);
                request.json(200, results(addresses(user)));
            }
        });
    }

    private static JsonObject shown(JsonObject user) {
        JsonObject shown = user.deepCopy();
        shown.remove("password");
        return shown;
    }

    /** KID's single-item envelope: {"result": ...}. */
    private static JsonObject result(JsonElement value) {
        JsonObject result = new JsonObject();
        result.add("result", value);
        return result;
    }

    /** KID's list envelope: {"results": [...], "data": null}. */
    private static JsonObject results(JsonArray values) {
        JsonObject results = new JsonObject();
        results.add("results", values);
        results.add("data", null);
        return results;
    }

    private static JsonArray single(JsonObject value) {
        JsonArray array = new JsonArray();
        array.add(value);
        return array;
    }

    private static JsonArray addresses(JsonObject user) {
        JsonArray own = new JsonArray();
        for (JsonElement element : StandInServer.data.list("kid_addresses")) {
            if (element.getAsJsonObject().get("user_id").equals(user.get("id"))) {
                own.add(element);
            }
        }
        return own;
    }

    private static JsonObject findAddress(StandInServer.Request request, JsonObject user) throws IOException {
        for (JsonElement element : addresses(user)) {
            if (element.getAsJsonObject().get("id").getAsString().equals(request.path("addressId"))) {
                return element.getAsJsonObject();
            }
        }
        request.error(404, "The address does not exist.");
        return null;
    }

    /** The address of the request body, or null after answering 400 when a required field is empty. */
    private static JsonObject readAddress(StandInServer.Request request) throws IOException {
        JsonObject address = request.json();
        for (String field : new String[]{"firstName", "lastName", "street", "city", "zip", "country"}) {
            if (!address.has(field) || address.get(field).isJsonNull() || address.get(field).getAsString().trim().isEmpty()) {
                request.error(400, "The field " + field + " is required.");
                return null;
            }
        }
        return address;
    }
}
