// Stand-in for the servers that the app talks to and that can't be had here: the shop's backend
// (api_host v1/v2, search_host, inventory_host, ktc_host), the KID sign-in service (kid_api_url,
// token_host), the live-chat visitor API and Braintree's token and transactions. It runs in the
// JVM of the tests and of the start command, on the port that the string resources name, and
// keeps its data in memory, seeded from data.json beside it.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {
    private static HttpServer server;
    private static final List<Route> routes = new ArrayList<>();
    /** The shop's data, reseeded by each start. */
    static Data data;

    private StandInServer() {
    }

    /**
     * Starts the server on the port once per JVM and seeds its data afresh on every call.
     */
    public static synchronized void start(int port) throws IOException {
        data = new Data(JsonParser.parseReader(new InputStreamReader(
                StandInServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)).getAsJsonObject());
        if (server != null) {
            return;
        }
        routes.clear();
        KidService.register();
        StoreService.register();
        CustomerService.register();
        InventoryService.register();
        HelpdeskService.register();
        LiveChatService.register();
        CatalogService.register();
        CheckoutService.register();
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", StandInServer::handle);
        server.start();
    }

    /** Stops answering, as a server that is down; start() brings it back. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    interface Handler {
        void handle(Request request) throws IOException;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, Pattern path, Handler handler) {
            this.method = method;
            this.path = path;
            this.handler = handler;
        }
    }

    /** Registers a handler; {name} in the path matches one segment, read with request.path(name). */
    static void route(String method, String path, Handler handler) {
        String regex = path.replaceAll("\\{(\\w+)\\}", "(?<$1>[^/]+)");
        routes.add(new Route(method, Pattern.compile(regex + "/?"), handler));
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            boolean pathKnown = false;
            for (Route route : routes) {
                Matcher matcher = route.path.matcher(path);
                if (!matcher.matches()) {
                    continue;
                }
                pathKnown = true;
                if (route.method.equals(exchange.getRequestMethod())) {
                    synchronized (StandInServer.class) {
                        route.handler.handle(new Request(exchange, matcher));
                    }
                    return;
                }
            }
            new Request(exchange, null).error(pathKnown ? 405 : 404, pathKnown ? "Method not allowed" : "Not found");
        } catch (RuntimeException e) {
            new Request(exchange, null).error(500, String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    /** One request and the helpers that answer it. */
    static final class Request {
        final HttpExchange exchange;
        private final Matcher matcher;
        private String body;

        Request(HttpExchange exchange, Matcher matcher) {
            this.exchange = exchange;
            this.matcher = matcher;
        }

        String path(String name) {
            return matcher.group(name);
        }

        int pathInt(String name) {
            return Integer.parseInt(path(name));
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        Map<String, String> query() {
            return parseForm(exchange.getRequestURI().getRawQuery());
        }

        String body() throws IOException {
            if (body == null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                InputStream in = exchange.getRequestBody();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                body = new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
            return body;
        }

        JsonObject json() throws IOException {
            JsonElement element = JsonParser.parseString(body());
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }

        Map<String, String> form() throws IOException {
            return parseForm(body());
        }

        /** The signed-in user of the Bearer token, or null after answering 401. */
        JsonObject user() throws IOException {
            String authorization = header("Authorization");
            JsonObject user = authorization == null || !authorization.startsWith("Bearer ")
                    ? null : data.userOfToken(authorization.substring("Bearer ".length()));
            if (user == null) {
                error(401, "The access token is missing or not valid.");
            }
            return user;
        }

        void send(int status, String contentType, byte[] bytes) throws IOException {
            if (contentType != null) {
                exchange.getResponseHeaders().set("Content-Type", contentType);
            }
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        }

        void json(int status, JsonElement value) throws IOException {
            send(status, "application/json; charset=utf-8", value.toString().getBytes(StandardCharsets.UTF_8));
        }

        void empty(int status) throws IOException {
            send(status, null, new byte[0]);
        }

        /** Answers with a bare id in the Location header, as the app reads it. */
        void created(Object id) throws IOException {
            exchange.getResponseHeaders().set("Location", String.valueOf(id));
            empty(201);
        }

        void redirect(String location) throws IOException {
            exchange.getResponseHeaders().set("Location", location);
            empty(302);
        }

        /** The shop's error envelope: {"messages":{"error":[{"message":...,"code":...}]}}. */
        void error(int status, String message) throws IOException {
            JsonObject error = new JsonObject();
            error.addProperty("message", message);
            error.addProperty("code", status);
            JsonArray errors = new JsonArray();
            errors.add(error);
            JsonObject messages = new JsonObject();
            messages.add("error", errors);
            JsonObject envelope = new JsonObject();
            envelope.add("messages", messages);
            json(status, envelope);
        }
    }

    static Map<String, String> parseForm(String text) {
        Map<String, String> values = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return values;
        }
        for (String pair : text.split("&")) {
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            try {
                values.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return values;
    }

    /** A page of a list, from the app's page (1-based) and limit parameters, sent as "2.0". */
    static JsonArray page(JsonArray all, Map<String, String> query) {
        int limit = query.containsKey("limit") ? (int) Double.parseDouble(query.get("limit")) : all.size();
        int page = query.containsKey("page") ? (int) Double.parseDouble(query.get("page")) : 1;
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * limit; i < all.size() && i < page * limit; i++) {
            result.add(all.get(i));
        }
        return result;
    }
}
