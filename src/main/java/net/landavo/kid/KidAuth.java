/*
 * Drives sign-in and sign-out against the Kid service. buildAuthUrl produces the OAuth
 * authorization page URL, and the returned auth code goes to requestToken. Its KidTokenCallback
 * saves the token in AppState through saveTokenAndLoadUser and then loads the user with
 * KidUserCallback. logout sends a request whose KidArrayCallback either clears the token or
 * verifies it through TokenVerificationCallback. Both URL builders derive the redirect from
 * buildRedirectUrl, so the same subpath must be passed to both for the token request to match the
 * authorization request.
 */
package net.landavo.kid;

import android.net.Uri;

import java.util.Locale;

import net.landavo.R;
import net.landavo.api.service.KidRequest;
import net.landavo.api.service.TokenRequest;
import net.landavo.commonnetwork.models.Token;
import net.landavo.commonnetwork.models.kid.KidUserModel;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;

public class KidAuth {

    /**
     * Receives the outcome of logout or of token verification.
     */
    public interface KidSessionListener {
        void onLoggedOut();

        void onError(String error);
    }

    /**
     * Receives the outcome of the token exchange and user load; onUserLoaded may be given null.
     */
    public interface KidLoginListener {
        void onUserLoaded(KidUserModel model);

        void onError(String error);
    }

    /**
     * Builds "<kid_api_url>/mobile?redirectUri=<redirect_uri>auth" and adds "/subpath" when one is
     * given. Subpath "cart" adds "/cart", and null adds nothing. The redirect_uri resource is
     * joined to "auth" with no separator.
     */
    private static String buildRedirectUrl(ResourceStrings resources, String subpath) {
        String baseUrl = resources.getString(R.string.kid_api_url);
        String suffix = subpath == null ? "" : "/" + subpath;

        return String.format("%s/mobile?redirectUri=%sauth%s", baseUrl,
                resources.getString(R.string.redirect_uri), suffix);
    }

    public static String buildAuthUrl(ResourceStrings resources, AppState session) {
        return buildAuthUrl(resources, session, null);
    }

    public static String buildAuthUrl(ResourceStrings resources, AppState session, String redirectSubpath) {
        String clientId = resources.getString(R.string.client_id);
        String authority = resources.getString(R.string.kid_api_authority);
        final String REDIRECT = KidAuth.buildRedirectUrl(resources, redirectSubpath);

        final String URL = new Uri.Builder()
                .scheme("https")
                .encodedAuthority(authority)
                .appendPath("oauth")
                .appendPath("v2")
                .appendPath("auth")
                .appendQueryParameter("lang", Locale.getDefault().getCountry().toLowerCase())
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("approval_prompt", "auto")
                .appendQueryParameter("redirect_uri", REDIRECT)
                .appendQueryParameter("client_id", clientId)
                .appendQueryParameter("client", "mobile")
                .appendQueryParameter("force_login", "1")
                .build().toString();

        return URL;
    }

    /**
     * The token host and the API base URL come from different resources. The callback keeps the
     * API URL so it can load the user once a token arrives.
     */
    public static void requestToken(String authCode, ResourceStrings resources, AppState session,
                                    KidLoginListener loginListener, String redirectSubpath) {
        String baseUrl = resources.getString(R.string.kid_api_url);
        String tokenHost = resources.getString(R.string.token_host);
        final String REDIRECT = KidAuth.buildRedirectUrl(resources, redirectSubpath);
        TokenRequest service = new TokenRequest(tokenHost);

        KidTokenCallback callback = new KidTokenCallback(baseUrl, session, loginListener);
        service.requestToken(authCode, REDIRECT, callback);
    }

    /**
     * The outcome reaches logoutListener only through KidArrayCallback.
     */
    public static void logout(AppState session, ResourceStrings resources, KidSessionListener logoutListener) {
        String baseUrl = resources.getString(R.string.kid_api_url);
        KidRequest client = new KidRequest(baseUrl, session);
        KidArrayCallback listener = new KidArrayCallback(session, logoutListener, client);
        client.logout(listener);
    }

    /**
     * Saves the token in the session before issuing the user request, through a client built on
     * that same session object.
     */
    static void saveTokenAndLoadUser(Token token, String baseUrl, AppState session, KidLoginListener loginListener) {
        KidRequest client = new KidRequest(baseUrl, session);
        session.withAccessToken(token);
        KidUserCallback listener = new KidUserCallback(session, loginListener);
        client.getKidUser(listener);
    }

    static void verifyToken(KidRequest client, AppState session, KidSessionListener listener, String message) {
        TokenVerificationCallback callback = new TokenVerificationCallback(listener, message, session);
        client.verifyKidToken(callback);
    }

    /**
     * The token is cleared even when there is no listener to tell.
     */
    static void clearSession(AppState session, KidSessionListener listener) {
        session.withAccessToken(null);
        if (listener == null) {
            return;
        }

        listener.onLoggedOut();
    }

    /**
     * With a null listener the error is dropped.
     */
    static void notifyError(KidSessionListener listener, String message) {
        if (listener == null) {
            return;
        }

        listener.onError(message);
    }
}
