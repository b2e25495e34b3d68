/*
 * Test helpers around the app's backend. context gives the Robolectric application, and start runs
 * the test server on the api_host port. The other helpers make real requests through the app's own
 * services and KidAuth. Every wait goes through runUntil, which turns the main looper so callbacks
 * posted there run, and fails the test after ten seconds. signIn depends on signInCode, which
 * posts the sign-in form itself; browse posts the same form for a URL the app produced.
 */
package net.landavo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.api.service.CurrencyService;
import net.landavo.commonnetwork.models.Currency;
import net.landavo.commonnetwork.models.kid.KidUserModel;
import net.landavo.kid.KidAuth;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;
import standin.StandInServer;

/**
 * Test helpers: starts the stand-in server on the port of the string resources, stores the currency
 * as the splash screen does, signs in as the browser would, and records a service's answer after
 * running the main looper.
 */
public final class Server {

    private Server() {
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the stand-in server (once per JVM, or again after a stop) and seeds its data afresh. */
    public static void start() throws IOException {
        // api_host must carry an explicit port, since URI.getPort gives -1 without one.
        StandInServer.start(URI.create(context().getString(R.string.api_host)).getPort());
    }

    /** Stores the model of the state's currency, as the splash screen does before any later screen. */
    public static AppState storeCurrency(AppState state) throws InterruptedException {
        // The same Answer records success or failure, and await returns once either arrives.
        Answer<Currency> currency = new Answer<>();
        new CurrencyService(new ResourceStrings(context()).getVersionedPath(R.string.api_host))
                .getCurrency(state.getCurrency(), currency);
        // On an error answer, data stays null and is handed on as it is.
        return state.withCurrencyModel(currency.await().data);
    }

    /** Signs in on the KID form as the seeded user and returns the code of the redirect. */
    private static String signInCode() throws IOException {
        String kid = context().getString(R.string.kid_api_url);
        HttpURLConnection connection = (HttpURLConnection) new URL(kid + "/oauth/v2/auth").openConnection();
        // Redirects are not followed, so the Location header of the reply can be read.
        connection.setInstanceFollowRedirects(false);
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write("email=alex%40example.com&password=landavo&redirect_uri=landavo%3A%2F%2Fauth"
                    .getBytes(StandardCharsets.UTF_8));
        }
        String location = connection.getHeaderField("Location");
        connection.disconnect();
        // The code is everything after the first code=, so it must be the last parameter of the
        // redirect.
        return location.substring(location.indexOf("code=") + "code=".length());
    }

    /**
     * What the browser does with KID's sign-in page at the URL: posts the seeded user's form and
     * follows the redirects; returns the app's link that they end in.
     */
    public static String browse(String authUrl) throws IOException {
        Uri page = Uri.parse(authUrl);
        // Only the path and query of the given URL are kept; the request goes to kid_api_url
        // whatever host the URL names.
        HttpURLConnection post = (HttpURLConnection) new URL(context().getString(R.string.kid_api_url)
                + page.getEncodedPath() + "?" + page.getEncodedQuery()).openConnection();
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write("email=alex%40example.com&password=landavo".getBytes(StandardCharsets.UTF_8));
        }
        // The first redirect is followed by hand. Its own redirect is not, so the second Location,
        // the app's link, is what is returned.
        HttpURLConnection hop = (HttpURLConnection) new URL(post.getHeaderField("Location")).openConnection();
        hop.setInstanceFollowRedirects(false);
        return hop.getHeaderField("Location");
    }

    /** Signs in through KidAuth as the app does after the browser's redirect; returns the user. */
    public static KidUserModel signIn(AppState state) throws Exception {
        // A one-slot array lets the anonymous listener store its result: the user on success, or
        // the error text.
        final Object[] result = new Object[1];
        KidAuth.requestToken(signInCode(), new ResourceStrings(context()), state, new KidAuth.KidLoginListener() {
            @Override
            public void onUserLoaded(KidUserModel model) {
                result[0] = model;
            }

            @Override
            public void onError(String error) {
                result[0] = error;
            }
        }, "profile");
        runUntil(() -> result[0] != null);
        // An error text in the slot makes this cast throw ClassCastException, failing the test
        // there.
        return (KidUserModel) result[0];
    }

    /**
     * Runs the main looper, its clock too, until the condition holds, for at most ten seconds of
     * real time.
     */
    public static void runUntil(BooleanSupplier condition) throws InterruptedException {
        // Ten seconds of real time, checked between steps of 100 ms of app clock and 20 ms of
        // sleep.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // The condition is checked once more, so a timeout fails with this message.
        assertTrue("not done within ten seconds", condition.getAsBoolean());
    }

    /** Records the one answer of a request. */
    public static final class Answer<T> implements ResponseListener<T> {
        /**
         * Set by both callbacks, as is status. data is set only on success, and message and error
         * only on failure.
         */
        public boolean done;
        public int status;
        public T data;
        public String message;
        public ErrorType error;

        @Override
        public void onSuccess(int status, T data) {
            this.done = true;
            this.status = status;
            this.data = data;
        }

        @Override
        public void onError(String message, ErrorType error, int status) {
            this.done = true;
            this.message = message;
            this.error = error;
            this.status = status;
        }

        /**
         * Returns this so a call and its wait fit in one expression, as in storeCurrency.
         */
        public Answer<T> await() throws InterruptedException {
            runUntil(() -> done);
            return this;
        }
    }
}
