/*
 * Builds and queues Volley requests to the shop's API, one method per call, all through one shared
 * instance. Each public method turns its arguments into an address with url() and, when it sends
 * data, into a Jackson ObjectNode or caller-made JSON text, then hands these to send(), which
 * wraps them in an ApiRequest, tells the callback it started and queues it. When Volley runs the
 * request, the session key is added as a header and parse() reads the reply into the requested
 * rest.json type. Delivery then calls the callback's delivered or failed hook, and after either
 * one, finished. A few methods instead block on a RequestFuture, through sendAndWait() or, for the
 * multipart feedback form, through FormRequest.
 */
package net.landavo.rest.client;

import android.net.Uri;
import android.os.Build;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.RequestFuture;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.json.JsonMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.apache.commons.io.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import net.landavo.LandavoApplication;
import net.landavo.network.RequestQueueHelper;
import net.landavo.rest.callback.ResponseCallback;
import net.landavo.rest.json.JsonAccount;
import net.landavo.rest.json.JsonAddresses;
import net.landavo.rest.json.JsonBannerCategories;
import net.landavo.rest.json.JsonC2CCalculatedPrice;
import net.landavo.rest.json.JsonC2CCreatedTrade;
import net.landavo.rest.json.JsonC2CMyOfferDetails;
import net.landavo.rest.json.JsonC2CMyOfferStock;
import net.landavo.rest.json.JsonC2CMyOfferStockSerialsList;
import net.landavo.rest.json.JsonC2CMyOffers;
import net.landavo.rest.json.JsonC2CMySales;
import net.landavo.rest.json.JsonC2CMySalesOrderDetails;
import net.landavo.rest.json.JsonC2CTradeItem;
import net.landavo.rest.json.JsonC2CTradeItems;
import net.landavo.rest.json.JsonCategories;
import net.landavo.rest.json.JsonCategory;
import net.landavo.rest.json.JsonCategoryDetails;
import net.landavo.rest.json.JsonChangeCurrency;
import net.landavo.rest.json.JsonGiftCardDetails;
import net.landavo.rest.json.JsonHome;
import net.landavo.rest.json.JsonLocales;
import net.landavo.rest.json.JsonNewsletters;
import net.landavo.rest.json.JsonNotifyInStock;
import net.landavo.rest.json.JsonOrderDetails;
import net.landavo.rest.json.JsonOrders;
import net.landavo.rest.json.JsonProductDetails;
import net.landavo.rest.json.JsonProductOffers;
import net.landavo.rest.json.JsonSearchParameters;
import net.landavo.rest.json.JsonSessionConfiguration;
import net.landavo.rest.json.JsonSessionLite;
import net.landavo.rest.json.JsonShoppingCart;
import net.landavo.rest.json.JsonSignUp;
import net.landavo.rest.json.JsonTemplatePreview;
import net.landavo.rest.json.JsonTemplates;
import net.landavo.rest.json.JsonTicketDetails;
import net.landavo.rest.json.JsonTicketList;
import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.session.AdvancedSearch;

/**
 * The older generation's client of the shop's API. Each method sends the request that its name
 * and arguments say, with Volley, to the API that ApiConfig names, with the session key of the
 * user's session; the reply is read with Jackson into the rest.json type of the callback and
 * handed to the callback's hooks on the main thread.
 */
public class RestClient {

    /**
     * Header that carries the user's session key on every request, JSON or form alike, filled in
     * by sessionHeaders().
     */
    private static final String SESSION_KEY_HEADER = "Session-Key";
    /**
     * Multipart boundary, random for each run of the app and fixed after that. formBody() writes
     * it between parts and FormRequest announces the same value in its content type, so both must
     * keep using this one constant.
     */
    private static final String BOUNDARY = "landavo-" + UUID.randomUUID();

    /**
     * Created lazily by getInstance(); the client keeps no per-user state of its own, so one
     * instance serves every caller.
     */
    private static RestClient instance;

    /**
     * Reads every reply and builds every request body. Unknown properties are ignored, so a reply
     * with fields that the rest.json type lacks is still read instead of failing as a ParseError.
     */
    private final JsonMapper mapper = JsonMapper.builder()
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
            .build();

    private RestClient() {
    }

    /**
     * Synchronized so that two threads calling at once can't each create an instance.
     */
    public static synchronized RestClient getInstance() {
        if (instance == null) {
            instance = new RestClient();
        }
        return instance;
    }

    // The session and its settings.

    public void getSession(ResponseCallback<JsonSessionLite> callback) {
        // Posts an empty JSON object, so the request has a body although it sends no fields. It is
        // tagged "session" like getSessionConfiguration, so one cancel by that tag stops both.
        send(Request.Method.POST, url("session"), body(), "session", JsonSessionLite.class, callback);
    }

    public void getSessionConfiguration(ResponseCallback<JsonSessionConfiguration> callback) {
        send(Request.Method.GET, url("session/configuration"), null, "session", JsonSessionConfiguration.class, callback);
    }

    public void getLocales(ResponseCallback<JsonLocales> callback) {
        send(Request.Method.GET, url("session/locales"), null, "locales", JsonLocales.class, callback);
    }

    public void changeCurrency(String currency, ResponseCallback<JsonChangeCurrency> callback) {
        // Untagged, so it is in no group that RequestQueueHelper cancels by tag.
        send(Request.Method.PUT, url("session/currency"), body().put("currency", currency), null, JsonChangeCurrency.class, callback);
    }

    // Sign-in and the customer's account.

    public void login(String email, String password, ResponseCallback<JsonSignUp> callback, String captcha) {
        // All three fields are sent as given; Jackson stores a null value as JSON null rather than
        // leaving the field out.
        ObjectNode body = body().put("email", email).put("password", password).put("captcha", captcha);
        send(Request.Method.POST, url("customer/login"), body, "signin", JsonSignUp.class, callback);
    }

    /**
     * A sign-in with a social network's account: providerKey names the network, accessToken is the
     * token that its sign-in gave.
     */
    public void socialLogin(String providerKey, String accessToken, ResponseCallback<JsonSignUp> callback) {
        ObjectNode body = body().put("provider", providerKey).put("access_token", accessToken);
        send(Request.Method.POST, url("customer/login/social"), body, "signin", JsonSignUp.class, callback);
    }

    public void getAccount(ResponseCallback<JsonAccount> callback) {
        send(Request.Method.GET, url("customer/account"), null, null, JsonAccount.class, callback);
    }

    public void loadAccount(ResponseCallback<JsonAccount> callback) {
        // Sends the same request as getAccount, under another name.
        getAccount(callback);
    }

    /**
     * @param json the account's new fields, as a JSON object
     */
    public void updateAccountInfo(String json, ResponseCallback<JsonAccount> callback) {
        // The text is sent unchanged, so it must already be valid JSON: send() calls toString() on
        // it, which for a String is the string itself.
        send(Request.Method.PUT, url("customer/account"), json, null, JsonAccount.class, callback);
    }

    /**
     * @param json the old password, the new one and its confirmation, as a JSON object
     */
    public void changePassword(String json, ResponseCallback<JsonBaseLandavo> callback) {
        send(Request.Method.PUT, url("customer/password"), json, null, JsonBaseLandavo.class, callback);
    }

    public void loadAddresses(ResponseCallback<JsonAddresses> callback) {
        send(Request.Method.GET, url("customer/addresses"), null, null, JsonAddresses.class, callback);
    }

    /**
     * Adding and editing take the address as JSON (JsonAddress.toJSON), deleting just its
     * address_id; the reply is the whole address book.
     */
    public void addAddress(String json, ResponseCallback<JsonAddresses> callback) {
        send(Request.Method.POST, url("customer/addresses"), json, null, JsonAddresses.class, callback);
    }

    public void editAddress(String json, ResponseCallback<JsonAddresses> callback) {
        send(Request.Method.PUT, url("customer/addresses"), json, null, JsonAddresses.class, callback);
    }

    public void deleteAddress(String json, ResponseCallback<JsonAddresses> callback) {
        // Deleting is a POST to its own path rather than a DELETE, so the address_id travels in a
        // JSON body.
        send(Request.Method.POST, url("customer/addresses/delete"), json, null, JsonAddresses.class, callback);
    }

    public void loadNewsletters(ResponseCallback<JsonNewsletters> callback) {
        send(Request.Method.GET, url("customer/newsletters"), null, null, JsonNewsletters.class, callback);
    }

    /**
     * @param json the subscriptions, each a name and whether it is subscribed, as a JSON array
     */
    public void updateNewsletterSubscriptions(String json, ResponseCallback<JsonNewsletters> callback) {
        send(Request.Method.PUT, url("customer/newsletters"), json, null, JsonNewsletters.class, callback);
    }

    public void getOrders(int page, ResponseCallback<JsonOrders> callback) {
        // The page number goes into the query: for page 2 the address ends in
        // customer/orders?page=2.
        send(Request.Method.GET, url("customer/orders", "page", String.valueOf(page)), null, null, JsonOrders.class, callback);
    }

    /**
     * The order with its state; waits for the reply, so it must not run on the main thread.
     *
     * @throws IOException when the request fails
     */
    public JsonOrderDetails loadOrderDetails(String orderId) throws IOException {
        // Uri.encode keeps the id within one path segment, so an id of a/b becomes a%2Fb. The
        // reply is read as JsonOrderDetails; on failure, sendAndWait() throws the Volley error
        // wrapped in an IOException.
        return sendAndWait(Request.Method.GET, url("orders/" + Uri.encode(orderId)), null, JsonOrderDetails.class);
    }

    /**
     * Registers this device's push token with the shop, in place of the old one that the shop held;
     * waits for the reply, so it must not run on the main thread.
     *
     * @throws IOException when the request fails
     */
    public JsonBaseLandavo registerPushToken(String token, String oldToken) throws IOException {
        // The language is read from the user session and the system from the device's Android
        // release string, both at the time of the call. A null oldToken is sent as JSON null.
        ObjectNode device = body().put("token", token).put("token_old", oldToken)
                .put("language", LandavoApplication.getInstance().getUserSession().getLanguageCode())
                .put("platform", "android").put("system", Build.VERSION.RELEASE);
        return sendAndWait(Request.Method.POST, url("notifications/devices"), device, JsonBaseLandavo.class);
    }

    // The catalogue.

    public void getHome(ResponseCallback<JsonHome> callback) {
        send(Request.Method.GET, url("home"), null, "home", JsonHome.class, callback);
    }

    /**
     * One page of the categories of a home tab.
     */
    public void getCategories(String tabName, int page, ResponseCallback<JsonCategories> callback) {
        // The tab name is encoded into the path, and the tag "home" groups this request with
        // getHome so that both can be cancelled together.
        send(Request.Method.GET, url("home/tabs/" + Uri.encode(tabName), "page", String.valueOf(page)), null, "home", JsonCategories.class, callback);
    }

    /**
     * A game (a category of offers) with its first page of sellers.
     */
    public void getProductDetails(int categoryId, ResponseCallback<JsonCategoryDetails> callback) {
        // This overload takes an int id and reads JsonCategoryDetails; the one below takes a
        // String id and a language and reads JsonProductDetails.
        send(Request.Method.GET, url("categories/" + categoryId), null, null, JsonCategoryDetails.class, callback);
    }

    /**
     * A single product, its texts in the given language.
     */
    public void getProductDetails(String language, String productId, ResponseCallback<JsonProductDetails> callback) {
        send(Request.Method.GET, url("products/" + Uri.encode(productId), "language", language), null, null, JsonProductDetails.class, callback);
    }

    public void getProductOffers(int categoryId, int page, ResponseCallback<JsonProductOffers> callback) {
        send(Request.Method.GET, url("categories/" + categoryId + "/offers", "page", String.valueOf(page)), null, null, JsonProductOffers.class, callback);
    }

    public void getBannerCategories(String bannerId, int page, ResponseCallback<JsonBannerCategories> callback) {
        send(Request.Method.GET, url("banners/" + Uri.encode(bannerId), "page", String.valueOf(page)), null, null, JsonBannerCategories.class, callback);
    }

    public void getRandomGame(ResponseCallback<JsonCategory> callback) {
        send(Request.Method.GET, url("categories/random"), null, null, JsonCategory.class, callback);
    }

    public void loadSearchParameters(ResponseCallback<JsonSearchParameters> callback) {
        send(Request.Method.GET, url("search/parameters"), null, null, JsonSearchParameters.class, callback);
    }

    /**
     * One page of the search: the games whose name has the phrase, or those of a filter (its type,
     * such as "genre", and its id), narrowed and sorted by the advanced search.
     */
    public void search(String phrase, String filterType, String filterValue, int page, AdvancedSearch filters,
                       ResponseCallback<JsonCategories> callback) {
        // Every pair is sent on each call, each number or flag as its String.valueOf text, so a
        // filter at its default still appears in the query. filters must not be null, since each
        // of its getters is called.
        send(Request.Method.GET, url("search", "phrase", phrase, "filter_type", filterType, "filter_value", filterValue,
                "page", String.valueOf(page), "sort", filters.getSortBy(), "order", filters.getAscDesc(),
                "min_price", String.valueOf(filters.getMinRange()), "max_price", String.valueOf(filters.getMaxRange()),
                "metascore", String.valueOf(filters.getMetascore()), "platform", String.valueOf(filters.getPlatform()),
                "region", String.valueOf(filters.getRegion()), "genre", String.valueOf(filters.getGenre()),
                "hide_out_of_stock", String.valueOf(filters.getHideOutOfStock()), "preorder", String.valueOf(filters.getPreorder()),
                "dlc", String.valueOf(filters.getDlc()), "new", String.valueOf(filters.getNew())), null, null, JsonCategories.class, callback);
    }

    /**
     * The user is told when the category has an offer in stock again.
     */
    public void subscribeCategoryNotification(int categoryId, ResponseCallback<JsonNotifyInStock> callback) {
        // Subscribing posts an empty JSON object, while unsubscribing below is a DELETE to the
        // same path with no body.
        send(Request.Method.POST, url("categories/" + categoryId + "/notification"), body(), null, JsonNotifyInStock.class, callback);
    }

    public void unsubscribeCategoryNotification(int categoryId, ResponseCallback<JsonNotifyInStock> callback) {
        send(Request.Method.DELETE, url("categories/" + categoryId + "/notification"), null, null, JsonNotifyInStock.class, callback);
    }

    public void addInStockNotification(int categoryId, ResponseCallback<JsonNotifyInStock> callback) {
        // An alias of subscribeCategoryNotification; removeInStockNotification below is likewise
        // an alias of unsubscribeCategoryNotification.
        subscribeCategoryNotification(categoryId, callback);
    }

    public void removeInStockNotification(int categoryId, ResponseCallback<JsonNotifyInStock> callback) {
        unsubscribeCategoryNotification(categoryId, callback);
    }

    // The cart, gift cards and payment.

    public void reloadShoppingCart(ResponseCallback<JsonShoppingCart> callback) {
        send(Request.Method.GET, url("cart"), null, null, JsonShoppingCart.class, callback);
    }

    /**
     * Adds a product to the cart, or, with buyNow, makes the cart hold just this product to be
     * paid at once. The reply is the whole cart.
     */
    public void addToCart(String productId, int quantity, float price, String referrer, String recommendedProductId,
                          boolean buyNow, String buyerProtection, ResponseCallback<JsonShoppingCart> callback) {
        // referrer and recommendedProductId may be null; they are then sent as JSON null rather
        // than left out.
        ObjectNode body = body().put("product_id", productId).put("quantity", quantity).put("price", price)
                .put("referrer", referrer).put("recommended_product_id", recommendedProductId);
        // buyer_protection is sent only with buyNow. A plain add goes to cart/items without that
        // field, and a buy-now goes to cart/buy_now with it. For example, buyNow false with
        // buyerProtection "yes" sends no buyer_protection field at all.
        if (buyNow) {
            body.put("buyer_protection", buyerProtection);
        }
        send(Request.Method.POST, url(buyNow ? "cart/buy_now" : "cart/items"), body, null, JsonShoppingCart.class, callback);
    }

    public void editShoppingCartItem(String itemId, int quantity, boolean buyerProtection, ResponseCallback<JsonShoppingCart> callback) {
        // Here buyer_protection is a JSON boolean, sent on every edit together with the new
        // quantity.
        ObjectNode body = body().put("quantity", quantity).put("buyer_protection", buyerProtection);
        send(Request.Method.PUT, url("cart/items/" + Uri.encode(itemId)), body, null, JsonShoppingCart.class, callback);
    }

    public void removeShoppingCartItem(String itemId, ResponseCallback<JsonShoppingCart> callback) {
        // A DELETE with no body; the item id is encoded into the path.
        send(Request.Method.DELETE, url("cart/items/" + Uri.encode(itemId)), null, null, JsonShoppingCart.class, callback);
    }

    public void getGiftCardDetails(ResponseCallback<JsonGiftCardDetails> callback) {
        send(Request.Method.GET, url("giftcards"), null, null, JsonGiftCardDetails.class, callback);
    }

    public void addGiftCardToCart(String productId, String designId, ResponseCallback<JsonShoppingCart> callback) {
        ObjectNode body = body().put("product_id", productId).put("design_id", designId);
        send(Request.Method.POST, url("cart/giftcards"), body, null, JsonShoppingCart.class, callback);
    }

    /**
     * Puts the gift card's value on the user's balance; the reply is the cart, which the balance
     * may pay.
     */
    public void redeemGiftCard(String code, ResponseCallback<JsonShoppingCart> callback) {
        send(Request.Method.POST, url("giftcards/redeem"), body().put("code", code), null, JsonShoppingCart.class, callback);
    }

    /**
     * Tells the shop of the PayPal payment (payId, from PayPal's confirmation) of the order.
     */
    public void confirmPayPalPayment(String orderId, String payId, ResponseCallback<JsonBaseLandavo> callback) {
        // The order id is encoded into the path, and the PayPal id goes in the body.
        send(Request.Method.POST, url("orders/" + Uri.encode(orderId) + "/paypal"), body().put("pay_id", payId), null, JsonBaseLandavo.class, callback);
    }

    // Support.

    /**
     * One page of the user's tickets of the category: "active", "all" or "closed".
     */
    public void getTickets(String category, int page, ResponseCallback<JsonTicketList> callback) {
        // The category is sent in the query exactly as given, so it should be one of the three
        // names above.
        send(Request.Method.GET, url("tickets", "category", category, "page", String.valueOf(page)), null, null, JsonTicketList.class, callback);
    }

    public void getTicketDetails(String ticketId, ResponseCallback<JsonTicketDetails> callback) {
        send(Request.Method.GET, url("tickets/" + Uri.encode(ticketId)), null, null, JsonTicketDetails.class, callback);
    }

    public void closeTicket(String ticketId, ResponseCallback<JsonTicketDetails> callback) {
        // Closing posts an empty JSON object; the reply is read as JsonTicketDetails, as in
        // getTicketDetails.
        send(Request.Method.POST, url("tickets/" + Uri.encode(ticketId) + "/close"), body(), null, JsonTicketDetails.class, callback);
    }

    /**
     * Sends the user's feedback with the zipped app log and an image, each when its file exists;
     * waits for the reply, so it must not run on the main thread.
     *
     * @throws IOException when a file can't be read or the request fails
     */
    public JsonBaseLandavo sendFeedback(String logZipPath, String attachmentPath, String email, String rating, String message,
                                       String subject, String firstVisit, String howFoundUs) throws IOException {
        // A LinkedHashMap keeps insertion order, so the form's field parts always go out in the
        // order written here.
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("email", email);
        fields.put("rating", rating);
        fields.put("message", message);
        fields.put("subject", subject);
        fields.put("first_visit", firstVisit);
        fields.put("how_found_us", howFoundUs);
        Map<String, File> files = new LinkedHashMap<>();
        // A null path becomes a null entry, which formBody() skips, just as it skips a path whose
        // file does not exist.
        files.put("log", logZipPath == null ? null : new File(logZipPath));
        files.put("attachment", attachmentPath == null ? null : new File(attachmentPath));

        RequestFuture<JsonBaseLandavo> future = RequestFuture.newFuture();
        // formBody() reads the files here, before anything is queued, so a file that can't be read
        // throws IOException and nothing is sent.
        FormRequest request = new FormRequest(url("feedback/send"), formBody(fields, files), future);
        RequestQueueHelper.add(request);
        try {
            // get() has no timeout: it blocks until Volley delivers the reply or an error to the
            // future.
            return future.get();
        } catch (InterruptedException | ExecutionException e) {
            // Both an interruption and the wrapped Volley error surface as an IOException, with
            // the original kept as its cause.
            throw new IOException(e);
        }
    }

    // The user's C2C offers and sales.

    /**
     * One page of the games whose name has the phrase, the templates of a new offer.
     */
    public void searchTemplates(String phrase, int page, ResponseCallback<JsonTemplates> callback) {
        send(Request.Method.GET, url("c2c/templates", "phrase", phrase, "page", String.valueOf(page)), null, null, JsonTemplates.class, callback);
    }

    public void getTemplatePreview(int templateId, ResponseCallback<JsonTemplatePreview> callback) {
        send(Request.Method.GET, url("c2c/templates/" + templateId), null, null, JsonTemplatePreview.class, callback);
    }

    /**
     * The price that the customer pays for the price that the seller wants to receive, or the other
     * way round: the one of the two given as 0 is calculated.
     */
    public void calculatePrice(String productId, float wantToReceive, float customerPays, ResponseCallback<JsonC2CCalculatedPrice> callback) {
        // Both prices are sent as their String.valueOf text, so 0 becomes 0.0 and 12.5f becomes
        // 12.5. The one sent as 0 is the one that the shop calculates.
        send(Request.Method.GET, url("c2c/price", "product_id", productId, "want_to_receive", String.valueOf(wantToReceive),
                "customer_pays", String.valueOf(customerPays)), null, null, JsonC2CCalculatedPrice.class, callback);
    }

    /**
     * @param serials the offer's serial keys, as the user entered them
     */
    public void createOffer(String productId, float wantToReceive, float customerPays, String label, String serials,
                            ResponseCallback<JsonC2CMyOffers> callback) {
        // Both prices are sent, and serials goes as one string, as entered, not split into a list.
        ObjectNode body = body().put("product_id", productId).put("want_to_receive", wantToReceive)
                .put("customer_pays", customerPays).put("label", label).put("serials", serials);
        send(Request.Method.POST, url("c2c/offers"), body, null, JsonC2CMyOffers.class, callback);
    }

    public void getMyOffers(int page, String order, String status, String phrase, String sort, ResponseCallback<JsonC2CMyOffers> callback) {
        // Paging, sorting and the filters all go in the query, in the order of the pairs written
        // here.
        send(Request.Method.GET, url("c2c/offers", "page", String.valueOf(page), "order", order, "status", status, "phrase", phrase, "sort", sort),
                null, null, JsonC2CMyOffers.class, callback);
    }

    public void getC2COfferDetails(String offerId, ResponseCallback<JsonC2CMyOfferDetails> callback) {
        send(Request.Method.GET, url("c2c/offers/" + Uri.encode(offerId)), null, null, JsonC2CMyOfferDetails.class, callback);
    }

    public void updateOffer(String offerId, float wantToReceive, float customerPays, String label, String serials,
                            ResponseCallback<JsonC2CMyOfferDetails> callback) {
        ObjectNode body = body().put("want_to_receive", wantToReceive).put("customer_pays", customerPays)
                .put("label", label).put("serials", serials);
        send(Request.Method.PUT, url("c2c/offers/" + Uri.encode(offerId)), body, null, JsonC2CMyOfferDetails.class, callback);
    }

    /**
     * Switches the offer between active and inactive.
     */
    public void changeOfferStatus(String offerId, ResponseCallback<JsonC2CMyOfferDetails> callback) {
        // No target state is sent; the body is only an empty JSON object.
        send(Request.Method.POST, url("c2c/offers/" + Uri.encode(offerId) + "/status"), body(), null, JsonC2CMyOfferDetails.class, callback);
    }

    /**
     * The offer with its stock of serial keys, the first page of them included.
     */
    public void fetchOffer(String offerId, ResponseCallback<JsonC2CMyOfferStock> callback) {
        send(Request.Method.GET, url("c2c/offers/" + Uri.encode(offerId) + "/stock"), null, null, JsonC2CMyOfferStock.class, callback);
    }

    public void fetchSerialsPage(String offerId, int page, ResponseCallback<JsonC2CMyOfferStockSerialsList> callback) {
        send(Request.Method.GET, url("c2c/offers/" + Uri.encode(offerId) + "/serials", "page", String.valueOf(page)),
                null, null, JsonC2CMyOfferStockSerialsList.class, callback);
    }

    /**
     * Switches a serial key between enabled and disabled.
     */
    public void changeSerialState(String serialId, ResponseCallback<JsonC2CMyOfferStock> callback) {
        // As with changeOfferStatus, no target state is sent, only an empty JSON object.
        send(Request.Method.POST, url("c2c/serials/" + Uri.encode(serialId) + "/state"), body(), null, JsonC2CMyOfferStock.class, callback);
    }

    public void deleteSerial(String serialId, ResponseCallback<JsonC2CMyOfferStock> callback) {
        // A DELETE with no body; the serial id is encoded into the path.
        send(Request.Method.DELETE, url("c2c/serials/" + Uri.encode(serialId)), null, null, JsonC2CMyOfferStock.class, callback);
    }

    public void getMySales(int page, ResponseCallback<JsonC2CMySales> callback) {
        send(Request.Method.GET, url("c2c/sales", "page", String.valueOf(page)), null, null, JsonC2CMySales.class, callback);
    }

    public void searchMySales(int page, String status, String phrase, String orderId, ResponseCallback<JsonC2CMySales> callback) {
        // The same path as getMySales, with the status, phrase and order id added to the query for
        // searching.
        send(Request.Method.GET, url("c2c/sales", "page", String.valueOf(page), "status", status, "phrase", phrase, "order_id", orderId),
                null, null, JsonC2CMySales.class, callback);
    }

    public void getSaleOrderDetails(String orderId, ResponseCallback<JsonC2CMySalesOrderDetails> callback) {
        send(Request.Method.GET, url("c2c/sales/" + Uri.encode(orderId)), null, null, JsonC2CMySalesOrderDetails.class, callback);
    }

    /**
     * One page of the user's Steam in-game items that the query (the user's trade URL) matches.
     *
     * @throws UnsupportedEncodingException when the query can't be encoded into the address
     */
    public void getC2CInGameItems(int page, String query, ResponseCallback<JsonC2CTradeItems> callback) throws UnsupportedEncodingException {
        // url() always adds the page, so the query string already exists and the extra pair must
        // start with &. URLEncoder does form encoding: a space in the trade URL becomes + and a
        // colon becomes %3A.
        send(Request.Method.GET, url("c2c/ingame/items", "page", String.valueOf(page)) + "&query=" + URLEncoder.encode(query, "UTF-8"),
                null, null, JsonC2CTradeItems.class, callback);
    }

    /**
     * Offers the items, each for the price that the user wants to receive for it.
     */
    public void createInGameOffers(List<JsonC2CTradeItem> items, String query, ResponseCallback<JsonC2CCreatedTrade> callback) {
        // Only each item's id and price are sent, in the list's order; an empty list sends an
        // empty items array.
        ObjectNode body = body().put("query", query);
        ArrayNode offers = body.putArray("items");
        for (JsonC2CTradeItem item : items) {
            // addObject() appends a new object to the array and returns it, so the chained puts
            // fill in that element.
            offers.addObject().put("item_id", item.getItemId()).put("price", item.getPrice());
        }
        send(Request.Method.POST, url("c2c/ingame/offers"), body, null, JsonC2CCreatedTrade.class, callback);
    }

    // Sending.

    private ObjectNode body() {
        // A fresh empty object for each request. Sent alone as {}, it gives a POST a body when the
        // method has no fields to send.
        return mapper.createObjectNode();
    }

    /**
     * The API's address of the path, with the query's name and value pairs.
     */
    private String url(String path, String... query) {
        // The config is fetched on every call, so the host is read from resources each time.
        ApiConfig config = LandavoApplication.getInstance().getApiConfig();
        // For path cart, the address is the api_host value followed by /api/cart.
        Uri.Builder builder = Uri.parse(config.getBaseUrl() + config.getApiPath() + "/" + path).buildUpon();
        // query holds names and values in turn, so its length must be even; an odd length reads
        // past the end and throws ArrayIndexOutOfBoundsException. url("tickets", "category",
        // "all", "page", "2") gives …/api/tickets?category=all&page=2, with the builder encoding
        // each name and value.
        for (int i = 0; i < query.length; i += 2) {
            builder.appendQueryParameter(query[i], query[i + 1]);
        }
        return builder.build().toString();
    }

    /**
     * @param body the JSON body (an ObjectNode, or the JSON text that a screen made); null for none
     * @param tag  the group by which RequestQueueHelper cancels the request; null for none
     */
    private <T extends JsonBaseLandavo> void send(int method, String url, Object body, String tag, Class<T> type,
                                                  ResponseCallback<T> callback) {
        // toString() turns an ObjectNode into its JSON text and leaves a String as it is, so both
        // kinds of body reach Volley as text. No listeners are passed to JsonRequest, because
        // ApiRequest overrides both delivery methods.
        ApiRequest<T> request = new ApiRequest<>(method, url, body == null ? null : body.toString(), type, callback);
        // Only a tagged request can be cancelled as part of a group; most methods pass null.
        if (tag != null) {
            request.setTag(tag);
        }
        // started() is called before queueing, so the callback holds the request before any reply
        // can be delivered.
        callback.started(request);
        RequestQueueHelper.add(request);
    }

    /**
     * Sends the request and waits for the reply: T, or the failure as an IOException.
     */
    private <T extends JsonBaseLandavo> T sendAndWait(int method, String url, Object body, Class<T> type) throws IOException {
        // Completed through the callback's hooks below; here the future is not itself the Volley
        // listener.
        final RequestFuture<T> future = RequestFuture.newFuture();
        // Reusing send() gives this request the same headers, parsing and started/finished calls
        // as any other.
        send(method, url, body, null, type, new ResponseCallback<T>() {
            @Override
            protected void onResponse(Request<?> request, T response) {
                future.onResponse(response);
            }

            @Override
            protected void onFailure(Request<?> request, VolleyError error) {
                future.onErrorResponse(error);
            }
        });
        try {
            // Blocks with no timeout until one of the hooks above completes the future.
            return future.get();
        } catch (InterruptedException | ExecutionException e) {
            throw new IOException(e);
        }
    }

    private Map<String, String> sessionHeaders() {
        // A new map on each call; with no session key, the request carries no Session-Key header
        // at all.
        Map<String, String> headers = new HashMap<>();
        // Read when Volley asks for the headers, which happens as the request is sent, so a key
        // that changed after queueing is the one used.
        String sessionKey = LandavoApplication.getInstance().getUserSession().getSessionKey();
        if (sessionKey != null) {
            headers.put(SESSION_KEY_HEADER, sessionKey);
        }
        return headers;
    }

    private <T> Response<T> parse(NetworkResponse response, Class<T> type) {
        try {
            // Jackson reads the raw reply bytes, and the cache entry comes from the reply's
            // headers. Any Jackson failure is an IOException and becomes a ParseError, which
            // Volley hands to deliverError.
            return Response.success(mapper.readValue(response.data, type), HttpHeaderParser.parseCacheHeaders(response));
        } catch (IOException e) {
            return Response.error(new ParseError(e));
        }
    }

    /**
     * A JSON request whose reply goes to a ResponseCallback.
     */
    private class ApiRequest<T extends JsonBaseLandavo> extends JsonRequest<T> {

        /**
         * The class that Jackson reads the reply into, kept because the generic T is erased at run
         * time.
         */
        private final Class<T> type;
        private final ResponseCallback<T> callback;

        ApiRequest(int method, String url, String body, Class<T> type, ResponseCallback<T> callback) {
            // The listeners are null because deliverResponse and deliverError below are overridden
            // and never use them.
            super(method, url, body, null, null);
            this.type = type;
            this.callback = callback;
        }

        @Override
        public Map<String, String> getHeaders() {
            // Called for each send, so every request carries the session key as it stands at that
            // moment.
            return sessionHeaders();
        }

        @Override
        protected Response<T> parseNetworkResponse(NetworkResponse response) {
            return parse(response, type);
        }

        @Override
        protected void deliverResponse(T response) {
            // finished() follows delivered() here and failed() in deliverError, so it runs once
            // after either outcome.
            callback.delivered(this, response);
            callback.finished(this);
        }

        @Override
        public void deliverError(VolleyError error) {
            callback.failed(this, error);
            callback.finished(this);
        }
    }

    /**
     * A multipart form: each field as a part, then each file that exists.
     */
    private static byte[] formBody(Map<String, String> fields, Map<String, File> files) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            // Each field part is a boundary line, the field's name, a blank line, then the value
            // as UTF-8 text; a null value is written as the text null. For the field email with
            // value x, the part reads --landavo-…, then name="email", a blank line and x.
            body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + field.getKey() + "\"\r\n\r\n"
                    + field.getValue() + "\r\n").getBytes("UTF-8"));
        }
        for (Map.Entry<String, File> file : files.entrySet()) {
            // isFile() is false for a missing path or a directory, so such a file is left out
            // without an error.
            if (file.getValue() != null && file.getValue().isFile()) {
                body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + file.getKey() + "\"; filename=\""
                        + file.getValue().getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                // The whole file is read into memory and copied into the body.
                body.write(FileUtils.readFileToByteArray(file.getValue()));
                body.write("\r\n".getBytes("UTF-8"));
            }
        }
        // The closing boundary, with its trailing --, ends the form.
        body.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        return body.toByteArray();
    }

    /**
     * A multipart form POST whose reply is read into JsonBaseLandavo and handed to the future.
     */
    private class FormRequest extends Request<JsonBaseLandavo> {

        private final byte[] body;
        private final RequestFuture<JsonBaseLandavo> future;

        FormRequest(String url, byte[] body, RequestFuture<JsonBaseLandavo> future) {
            // The future also serves as the error listener, so failures reach it through Request's
            // own error delivery.
            super(Method.POST, url, future);
            this.body = body;
            this.future = future;
            // Links the future to this request, so cancelling the future cancels the request.
            future.setRequest(this);
        }

        @Override
        public Map<String, String> getHeaders() {
            return sessionHeaders();
        }

        @Override
        public String getBodyContentType() {
            // Must name the same BOUNDARY that formBody() wrote, or the parts could not be told
            // apart.
            return "multipart/form-data; boundary=" + BOUNDARY;
        }

        @Override
        public byte[] getBody() throws AuthFailureError {
            // Returns the bytes built beforehand; nothing is read from disk while Volley sends.
            return body;
        }

        @Override
        protected Response<JsonBaseLandavo> parseNetworkResponse(NetworkResponse response) {
            // Read with the shared mapper, so unknown fields are ignored here too.
            return parse(response, JsonBaseLandavo.class);
        }

        @Override
        protected void deliverResponse(JsonBaseLandavo response) {
            // Completes the future and releases the thread waiting in sendFeedback().
            future.onResponse(response);
        }
    }
}
