// Part of the stand-in server (see StandInServer): the shop's catalogue under api_host v1 (home
// rows, categories, their products, gallery and lowest price), the category search under
// search_host v1, and the image CDN (/media/<name>.png, a solid colour drawn from the name).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class CatalogService {
    private static final String V1 = "/store/v1/";
    private static final String SEARCH_V1 = "/search/v1/";

    private CatalogService() {
    }

    static void register() {
        for (String list : new String[]{"newest", "preorders", "bestsellers"}) {
            StandInServer.route("GET", V1 + "catalog/" + list, request -> {
                JsonArray categories = new JsonArray();
                Integer region = intParam(request.query(), "filter[region]");
                for (JsonObject category : objects("categories")) {
                    if (inList(category, list) && (region == null || inRegion(category, region))) {
                        categories.add(render(category));
                    }
                }
                request.json(200, StandInServer.page(categories, withPageSize(request.query())));
            });
        }
        StandInServer.route("GET", V1 + "catalog/categories/{id}", request -> {
            JsonObject category = category(request);
            if (category != null) {
                request.json(200, render(category));
            }
        });
        StandInServer.route("GET", V1 + "catalog/categories/{id}/products", request -> {
            JsonObject category = category(request);
            if (category != null) {
                JsonArray products = new JsonArray();
                for (JsonObject product : products(category)) {
                    products.add(renderProduct(product));
                }
                request.json(200, StandInServer.page(products, withPageSize(request.query())));
            }
        });
        StandInServer.route("GET", V1 + "catalog/categories/{id}/media/images", request -> media(request, "image"));
        StandInServer.route("GET", V1 + "catalog/categories/{id}/media/videos", request -> media(request, "video"));
        StandInServer.route("GET", V1 + "catalog/price/categories/{id}", request -> {
            JsonObject category = category(request);
            if (category == null) {
                return;
            }
            JsonObject cheapest = null;
            for (JsonObject product : products(category)) {
                if (product.get("stock").getAsInt() > 0 && (cheapest == null
                        || product.get("price").getAsBigDecimal().compareTo(cheapest.get("price").getAsBigDecimal()) < 0)) {
                    cheapest = product;
                }
            }
            if (cheapest == null) {
                request.error(404, category.get("name").getAsString() + " is out of stock.");
                return;
            }
            JsonObject price = new JsonObject();
            price.add("product_id", cheapest.get("entity_id"));
            price.add("min_price", cheapest.get("price"));
            price.add("regular_price", category.get("regular_price"));
            request.json(200, price);
        });
        StandInServer.route("GET", V1 + "catalog/products/{id}", request -> {
            int id = request.pathInt("id");
            JsonObject product = StandInServer.data.find("products", "entity_id", id);
            if (product != null) {
                request.json(200, renderProduct(product));
            } else if (id == settings().get("vat_product_id").getAsInt()) {
                request.json(200, vatProduct(id));
            } else {
                request.error(404, "The product does not exist.");
            }
        });
        StandInServer.route("GET", SEARCH_V1 + "categories/search/{storeId}", CatalogService::search);
        StandInServer.route("GET", "/media/{name}", request -> {
            String name = request.path("name");
            if (!name.endsWith(".png")) {
                request.error(404, "Not found");
                return;
            }
            request.send(200, "image/png", solidPng(name, 64, 64));
        });
    }

    /**
     * Finds categories by the words of q in their names and narrows them with the filters of the
     * request; prices are compared net of VAT, as the app sends them. Pages count from 0.
     */
    private static void search(StandInServer.Request request) throws IOException {
        if (!authorized(request)) {
            request.exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"search\"");
            request.error(401, "The search credentials are missing or not valid.");
            return;
        }
        if (request.pathInt("storeId") != searchAccess().get("store_id").getAsInt()) {
            request.error(404, "The store does not exist.");
            return;
        }
        Map<String, String> query = request.query();
        String text = query.containsKey("q") ? query.get("q").trim().toLowerCase(Locale.ROOT) : "";
        Integer platform = intParam(query, "platform");
        Integer region = intParam(query, "region");
        Integer metacritic = intParam(query, "metacritic_score_from");
        BigDecimal priceFrom = decimalParam(query, "price_from");
        BigDecimal priceTo = decimalParam(query, "price_to");
        Set<Integer> genres = new HashSet<>();
        if (query.containsKey("genres") && !query.get("genres").isEmpty()) {
            for (String genre : query.get("genres").split(",")) {
                genres.add(Integer.valueOf(genre.trim()));
            }
        }
        boolean hideOutOfStock = Boolean.parseBoolean(query.get("hide_out_of_stock"));

        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject category : objects("categories")) {
            String name = category.get("name").getAsString().toLowerCase(Locale.ROOT);
            BigDecimal net = netPrice(category);
            boolean matches = name.contains(text)
                    && (platform == null || platform == category.get("platform").getAsInt())
                    && (region == null || inRegion(category, region))
                    && (metacritic == null || (!category.get("metacritic_score").isJsonNull()
                            && category.get("metacritic_score").getAsInt() >= metacritic))
                    && (priceFrom == null || net.compareTo(priceFrom) >= 0)
                    && (priceTo == null || net.compareTo(priceTo) <= 0)
                    && (genres.isEmpty() || hasGenre(category, genres))
                    && (!hideOutOfStock || inStock(category));
            if (matches) {
                hits.add(category);
            }
        }
        if ("min_price".equals(query.get("sort_field")) || "name".equals(query.get("sort_field"))) {
            Comparator<JsonObject> order = "name".equals(query.get("sort_field"))
                    ? Comparator.comparing(category -> category.get("name").getAsString())
                    : Comparator.comparing(CatalogService::netPrice);
            hits.sort("desc".equals(query.get("sort_dir")) ? order.reversed() : order);
        }

        int limit = query.containsKey("limit") ? (int) Double.parseDouble(query.get("limit"))
                : settings().get("page_size").getAsInt();
        int page = query.containsKey("page") ? (int) Double.parseDouble(query.get("page")) : 0;
        JsonArray items = new JsonArray();
        for (int i = page * limit; i < hits.size() && i < (page + 1) * limit; i++) {
            items.add(searchItem(hits.get(i)));
        }
        JsonObject result = new JsonObject();
        result.addProperty("total_items_count", hits.size());
        result.add("items", items);
        request.json(200, result);
    }

    /** The Basic credentials of the search service, as a real server checks them. */
    private static boolean authorized(StandInServer.Request request) {
        String authorization = request.header("Authorization");
        if (authorization == null || !authorization.startsWith("Basic ")) {
            return false;
        }
        String credentials;
        try {
            credentials = new String(Base64.getDecoder().decode(authorization.substring("Basic ".length()).trim()),
                    StandardCharsets.ISO_8859_1);
        } catch (IllegalArgumentException e) {
            return false;
        }
        JsonObject access = searchAccess();
        return credentials.equals(access.get("user").getAsString() + ":" + access.get("password").getAsString());
    }

    private static JsonObject searchItem(JsonObject category) {
        String id = category.get("entity_id").getAsString();
        JsonObject platform = StandInServer.data.find("platforms", "platform_id", category.get("platform").getAsString());
        JsonObject region = StandInServer.data.find("regions", "region_id", category.get("region").getAsString());
        JsonArray images = new JsonArray();
        JsonArray videos = new JsonArray();
        for (JsonObject item : objects("category_media")) {
            if (item.get("category_id").getAsString().equals(id)) {
                (item.get("type").getAsString().equals("video") ? videos : images).add(item.get("url"));
            }
        }
        JsonObject hit = new JsonObject();
        hit.add("category_id", category.get("entity_id"));
        hit.add("name", category.get("name"));
        hit.addProperty("min_price", netPrice(category));
        hit.add("official_price", category.get("regular_price"));
        hit.add("official_price_platform", platform == null ? null : platform.get("name"));
        hit.add("platform", category.get("platform"));
        hit.add("region", category.get("region"));
        hit.add("region_image_url", region == null ? null : region.get("image_url"));
        hit.add("media_images_urls", images);
        hit.add("media_videos_urls", videos);
        hit.add("category_image_url", category.get("image"));
        hit.add("metacritic_score", category.get("metacritic_score"));
        return hit;
    }

    private static void media(StandInServer.Request request, String type) throws IOException {
        JsonObject category = category(request);
        if (category == null) {
            return;
        }
        JsonArray items = new JsonArray();
        for (JsonObject item : objects("category_media")) {
            if (item.get("category_id").equals(category.get("entity_id")) && item.get("type").getAsString().equals(type)) {
                JsonObject media = new JsonObject();
                media.add("url", item.get("url"));
                media.add("thumbnail_url", item.get("thumbnail_url"));
                items.add(media);
            }
        }
        request.json(200, items);
    }

    /** The category of the path's id, or null after answering 404. */
    private static JsonObject category(StandInServer.Request request) throws IOException {
        JsonObject category = StandInServer.data.find("categories", "entity_id", request.pathInt("id"));
        if (category == null) {
            request.error(404, "The category does not exist.");
        }
        return category;
    }

    /** A category as the app reads it: the catalogue's own fields, without the home rows it is in. */
    private static JsonObject render(JsonObject category) {
        JsonObject copy = category.deepCopy();
        copy.remove("lists");
        return copy;
    }

    private static JsonObject renderProduct(JsonObject product) {
        JsonObject rendered = new JsonObject();
        for (String field : new String[]{"entity_id", "sku", "vendor_id", "vendor_name", "name", "price", "product_type"}) {
            rendered.add(field, product.get(field));
        }
        boolean inStock = product.get("stock").getAsInt() > 0;
        rendered.addProperty("is_salable", inStock);
        rendered.addProperty("is_in_stock", inStock);
        return rendered;
    }

    /**
     * The shop publishes its VAT as a product whose price is the gross share of a net price in
     * percent: 20 % VAT gives 120.
     */
    private static JsonObject vatProduct(int id) {
        BigDecimal rate = StandInServer.data.seed.get("vat_rate").getAsBigDecimal();
        JsonObject product = new JsonObject();
        product.addProperty("entity_id", id);
        product.addProperty("sku", "VAT");
        product.addProperty("name", "VAT");
        product.addProperty("price", BigDecimal.ONE.add(rate).multiply(BigDecimal.valueOf(100)).stripTrailingZeros());
        product.addProperty("product_type", "virtual");
        product.addProperty("is_salable", false);
        product.addProperty("is_in_stock", false);
        return product;
    }

    private static List<JsonObject> products(JsonObject category) {
        List<JsonObject> products = new ArrayList<>();
        for (JsonObject product : objects("products")) {
            if (product.get("category_id").equals(category.get("entity_id"))) {
                products.add(product);
            }
        }
        return products;
    }

    private static boolean inStock(JsonObject category) {
        for (JsonObject product : products(category)) {
            if (product.get("stock").getAsInt() > 0) {
                return true;
            }
        }
        return false;
    }

    private static BigDecimal netPrice(JsonObject category) {
        BigDecimal vat = BigDecimal.ONE.add(StandInServer.data.seed.get("vat_rate").getAsBigDecimal());
        return category.get("min_price").getAsBigDecimal().divide(vat, 2, RoundingMode.HALF_UP);
    }

    private static boolean inList(JsonObject category, String list) {
        for (JsonElement name : category.getAsJsonArray("lists")) {
            if (name.getAsString().equals(list)) {
                return true;
            }
        }
        return false;
    }

    /** A category sold worldwide (region "Global") is available in every region. */
    private static boolean inRegion(JsonObject category, int regionId) {
        if (category.get("region").getAsInt() == regionId) {
            return true;
        }
        JsonObject region = StandInServer.data.find("regions", "region_id", category.get("region").getAsString());
        return region != null && region.get("name").getAsString().equals("Global");
    }

    private static boolean hasGenre(JsonObject category, Set<Integer> genres) {
        JsonArray own = StandInServer.data.seed.getAsJsonObject("category_genres")
                .getAsJsonArray(category.get("entity_id").getAsString());
        if (own != null) {
            for (JsonElement genre : own) {
                if (genres.contains(genre.getAsInt())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static List<JsonObject> objects(String list) {
        List<JsonObject> objects = new ArrayList<>();
        for (JsonElement element : StandInServer.data.list(list)) {
            objects.add(element.getAsJsonObject());
        }
        return objects;
    }

    private static JsonObject settings() {
        return StandInServer.data.seed.getAsJsonObject("catalog_settings");
    }

    private static JsonObject searchAccess() {
        return StandInServer.data.seed.getAsJsonObject("search_access");
    }

    /** The catalogue's own page size stands in when the app sends no limit. */
    private static Map<String, String> withPageSize(Map<String, String> query) {
        Map<String, String> paged = new LinkedHashMap<>(query);
        paged.putIfAbsent("limit", settings().get("page_size").getAsString());
        return paged;
    }

    /** Numbers come as "2" or, from the app's Double fields, "2.0". */
    private static Integer intParam(Map<String, String> query, String name) {
        String value = query.get(name);
        return value == null || value.isEmpty() ? null : (int) Double.parseDouble(value);
    }

    private static BigDecimal decimalParam(Map<String, String> query, String name) {
        String value = query.get(name);
        return value == null || value.isEmpty() ? null : new BigDecimal(value);
    }

    /** A PNG of one colour, which the name decides, so the same name always looks the same. */
    static byte[] solidPng(String name, int width, int height) throws IOException {
        int hash = name.hashCode();
        byte red = (byte) (64 + ((hash >>> 16) & 0x7f));
        byte green = (byte) (64 + ((hash >>> 8) & 0x7f));
        byte blue = (byte) (64 + (hash & 0x7f));
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int y = 0, i = 0; y < height; y++) {
            raw[i++] = 0;
            for (int x = 0; x < width; x++) {
                raw[i++] = red;
                raw[i++] = green;
                raw[i++] = blue;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            compressed.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteBuffer header = ByteBuffer.allocate(13).putInt(width).putInt(height)
                .put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(png, "IHDR", header.array());
        chunk(png, "IDAT", compressed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        png.write(ByteBuffer.allocate(4).putInt(data.length).array());
        png.write(typeBytes);
        png.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
