// Part of the stand-in server (see StandInServer): the KID sign-in service. It signs in the seeded
// users with their email and password, and issues codes and tokens.
package standin;

import com.google.gson.JsonObject;

import java.util.Map;

final class KidService {

    private KidService() {
    }

    static void register() {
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
                JsonObject shown = user.deepCopy();
                shown.remove("password");
                JsonObject result = new JsonObject();
                result.add("result", shown);
                request.json(200, result);
            }
        });
    }
}
