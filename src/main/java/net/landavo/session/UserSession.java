/*
 * Serves as the process-wide session state: REST responses are pushed in through setters, and
 * screens read them back through getters, several of which are aliases of one field. Only the
 * login method, the saved email and password and the two push tokens touch the private preferences
 * file, and each setter writes through at once with apply. init must run before the stored sign-in
 * values are returned. clear resets only the search state; the account, tokens and locales stay.
 */
package net.landavo.session;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.landavo.rest.json.JsonAccount;
import net.landavo.rest.json.JsonAddress;
import net.landavo.rest.json.JsonConfiguration;
import net.landavo.rest.json.JsonCsgoConfiguration;
import net.landavo.rest.json.JsonCurrencies;
import net.landavo.rest.json.JsonCurrency;
import net.landavo.rest.json.JsonLanguage;
import net.landavo.rest.json.JsonLocales;
import net.landavo.rest.json.JsonSavedFilters;
import net.landavo.rest.json.JsonSearchParameters;
import net.landavo.rest.json.JsonSignUp;
import net.landavo.rest.json.JsonSubscription;
import net.landavo.rest.json.JsonVersion;
import net.landavo.session.AccountType.LoginMethod;

/**
 * The server session of the older screens and what it carries: the session key that the REST
 * client sends, the signed-in account, the configuration, the locales, ticket counts and the
 * search state. The sign-in method with the saved email and password is kept in shared
 * preferences, so that the next start can sign in again, and so are the push tokens; the rest lives
 * as long as the process.
 */
public class UserSession {

    /**
     * Name of the preferences file; changing it or any key below loses what earlier runs stored.
     */
    private static final String PREFERENCES = "user_session";
    private static final String KEY_LOGIN_METHOD = "login_method";
    private static final String KEY_SAVED_EMAIL = "saved_email";
    private static final String KEY_SAVED_PASSWORD = "saved_password";
    private static final String KEY_PUSH_TOKEN = "push_token";
    private static final String KEY_REGISTERED_PUSH_TOKEN = "registered_push_token";

    /**
     * Opened once in the constructor; every persistent setter writes through it.
     */
    private final SharedPreferences preferences;

    /**
     * Null until init finds a stored method or setLoginMethod runs.
     */
    private LoginMethod loginMethod;
    /**
     * Empty, not null, before init and when nothing was stored.
     */
    private String savedEmail = "";
    private String savedPassword = "";

    /**
     * signIn sets this and sessionToken from the same key; getPrimaryToken and getSecondaryToken
     * return the two fields.
     */
    private String sessionKey;
    private String sessionToken;
    private String lastSessionKey;
    private String expiration;
    private String varnishString;
    private JsonVersion appVersion;
    private JsonConfiguration configuration;
    private boolean loggedIn;
    private boolean googleLinked;
    private JsonAccount account;
    private String affiliateCode;

    private String currency;
    /**
     * Starts as an empty map, so Preferences.getRates works before any configuration arrives;
     * setCurrencies puts the caller's own map in its place.
     */
    private Map<String, JsonCurrencies> currencyConfigurations = new HashMap<>();
    private Map<String, Float> taxesRates = new HashMap<>();
    private String taxRegionCode;
    private String taxRegionDisplay;
    private String taxRegionUrl;
    /**
     * Empty until setLanguageCode runs; Preferences returns it both as the language and as the
     * locale tag.
     */
    private String languageCode = "";
    private String languageDisplay;
    private String languageUrl;
    private JsonLocales locales;
    /**
     * Null until setAvailableLoginMethods runs, unlike the maps above, which start empty.
     */
    private Map<String, Boolean> availableLoginMethods;
    private boolean c2cLabel;
    private boolean c2cEnabled;
    private JsonCsgoConfiguration csgo;
    private List<JsonSubscription> subscriptions;

    private int ticketsCount;
    private int activeTicketsCount;
    private int closedTicketsCount;
    private int ticketsBadgeCount;
    private boolean shoppingCartPending;

    private JsonSearchParameters searchParameters;
    /**
     * Starts as an empty object and survives clear, so it stays non-null unless a setter passes
     * null.
     */
    private JsonSavedFilters savedFilters = new JsonSavedFilters();
    private String searchQuery = "";
    private String filterType = "";
    private int genreId;
    private int categoryId;
    private int platformId;
    private String searchAttribute = "";
    /**
     * clear puts a new instance here rather than resetting this one, so a SearchSortSettings made
     * earlier keeps the old object.
     */
    private AdvancedSearch advancedSearch = new AdvancedSearch();

    public UserSession(Context context) {
        // Only opens the preferences; nothing is read until init.
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Reads the stored sign-in method, email and password.
     */
    public void init() {
        // The null default tells "never stored" apart from a stored none.
        String method = preferences.getString(KEY_LOGIN_METHOD, null);
        // valueOf throws IllegalArgumentException for a stored name that is not a LoginMethod
        // constant. Example: "Landavo" gives LoginMethod.Landavo, and nothing stored leaves the
        // field null.
        loginMethod = method == null ? null : LoginMethod.valueOf(method);
        savedEmail = preferences.getString(KEY_SAVED_EMAIL, "");
        savedPassword = preferences.getString(KEY_SAVED_PASSWORD, "");
    }

    /**
     * Drops the search state, so that the main screen starts without a query or filters.
     */
    public void clear() {
        // Account, tokens, locales and saved filters stay; only what describes the current search
        // is reset.
        searchParameters = null;
        searchQuery = "";
        filterType = "";
        genreId = 0;
        categoryId = 0;
        platformId = 0;
        searchAttribute = "";
        // A fresh AdvancedSearch returns every filter and the sort to their defaults, so
        // hasDefaultFilters is true afterwards.
        advancedSearch = new AdvancedSearch();
    }

    public LoginMethod getLoginMethod() {
        return loginMethod;
    }

    public void setLoginMethod(LoginMethod loginMethod) {
        this.loginMethod = loginMethod;
        // The field is set before the background write, so the getter is current at once; a null
        // method throws NullPointerException at name().
        preferences.edit().putString(KEY_LOGIN_METHOD, loginMethod.name()).apply();
    }

    public String getSavedEmail() {
        return savedEmail;
    }

    public void setSavedEmail(String savedEmail) {
        this.savedEmail = savedEmail;
        // Stored under its key, so init restores it on the next start.
        preferences.edit().putString(KEY_SAVED_EMAIL, savedEmail).apply();
    }

    public String getSavedPassword() {
        return savedPassword;
    }

    public void setSavedPassword(String savedPassword) {
        this.savedPassword = savedPassword;
        preferences.edit().putString(KEY_SAVED_PASSWORD, savedPassword).apply();
    }

    /**
     * The email of the stored sign-in.
     */
    public String getEmail() {
        // Same value as getSavedEmail.
        return savedEmail;
    }

    /**
     * The password of the stored sign-in.
     */
    public String getPassword() {
        // Same value as getSavedPassword.
        return savedPassword;
    }

    /**
     * The device's push token, kept whether or not the shop has it yet.
     */
    public void setPushToken(String pushToken) {
        // Written only to preferences, with no copy in memory; Preferences.setPushToken forwards
        // here.
        preferences.edit().putString(KEY_PUSH_TOKEN, pushToken).apply();
    }

    /**
     * The push token that the shop knows this device by: the last one registered with it.
     */
    public String getRegisteredPushToken() {
        // Read from preferences on every call, so it is null until setRegisteredPushToken has run
        // in this or an earlier process.
        return preferences.getString(KEY_REGISTERED_PUSH_TOKEN, null);
    }

    public void setRegisteredPushToken(String pushToken) {
        preferences.edit().putString(KEY_REGISTERED_PUSH_TOKEN, pushToken).apply();
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setLastSessionKey(String lastSessionKey) {
        this.lastSessionKey = lastSessionKey;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setVarnishString(String varnishString) {
        this.varnishString = varnishString;
    }

    public void setAppVersion(JsonVersion appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * The app version that the session reported, which tells whether an update is due.
     */
    public JsonVersion getLaunchState() {
        return appVersion;
    }

    public void setConfiguration(JsonConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * Takes the account and session key of a sign-in; the method is kept for the next start only
     * when the user asked to stay signed in.
     */
    public void signIn(JsonSignUp signUp, LoginMethod method, boolean remember) {
        // setAccount also sets loggedIn, and the one session key fills both the key and the token.
        // Example: with remember false, none is stored, so init on the next start finds none
        // rather than null and does not sign in again.
        setAccount(signUp.getAccount());
        setSessionKey(signUp.getSessionKey());
        setSessionToken(signUp.getSessionKey());
        setC2cEnabled(signUp.isC2CEnabled());
        setLoginMethod(remember ? method : LoginMethod.none);
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public void setGoogleLinked(boolean googleLinked) {
        this.googleLinked = googleLinked;
    }

    public JsonAccount getAccount() {
        return account;
    }

    /**
     * A signed-in account also makes the session logged in.
     */
    public void setAccount(JsonAccount account) {
        this.account = account;
        // A null account logs the session out; a later setLoggedIn call can still change the flag.
        loggedIn = account != null;
    }

    /**
     * Same account as getAccount.
     */
    public JsonAccount getUser() {
        return account;
    }

    /**
     * Same account as getAccount.
     */
    public JsonAccount getCustomer() {
        return account;
    }

    public void setAddresses(List<JsonAddress> addresses) {
        // Needs a signed-in account; with a null account this throws NullPointerException.
        account.setAddresses(addresses);
    }

    /**
     * The account's default shipping address, else its default billing address, or null.
     */
    public JsonAddress getDefaultAddress() {
        // A guest, or an account without an address list, gets null instead of an exception.
        if (account == null || account.getAddresses() == null) {
            return null;
        }
        // Two passes give shipping priority over billing whatever the list order. Example:
        // [billing A, shipping B] returns B, [billing A] returns A, and no flags at all gives
        // null.
        for (JsonAddress address : account.getAddresses()) {
            if (address.isShipping()) {
                return address;
            }
        }
        for (JsonAddress address : account.getAddresses()) {
            if (address.isBilling()) {
                return address;
            }
        }
        return null;
    }

    /**
     * Names the signed-in user to the crash reports: the account id, or empty for a guest.
     */
    public String getUserIdentifier() {
        return account == null ? "" : String.valueOf(account.getUserId());
    }

    public String getUserDetails() {
        if (account == null) {
            return "";
        }
        // Example: first "F", last "L" and email "E" give "F L <E>"; a null part shows as the text
        // null.
        return account.getFirstName() + " " + account.getLastName() + " <" + account.getEmail() + ">";
    }

    public void setAffiliateCode(String affiliateCode) {
        this.affiliateCode = affiliateCode;
    }

    String getAffiliateCode() {
        // Package-private; Preferences builds the affiliate parameter from it.
        return affiliateCode;
    }

    /**
     * The session key, which the web pages take as the first session cookie.
     */
    public String getPrimaryToken() {
        return sessionKey;
    }

    public String getSecondaryToken() {
        return sessionToken;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencyCode() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * The rate, symbol and decimal places of each currency code that the shop takes.
     */
    public void setCurrencies(Map<String, JsonCurrencies> currencies) {
        // The caller's map itself is kept, so later changes to that map show through here.
        this.currencyConfigurations = currencies;
    }

    Map<String, JsonCurrencies> getCurrencyConfigurations() {
        return currencyConfigurations;
    }

    /**
     * The currencies that the user can choose, from the locales.
     */
    public List<JsonCurrency> getCurrencies() {
        // Never returns null: missing locales or a missing list give an immutable empty list.
        if (locales == null || locales.getCurrencies() == null) {
            return Collections.emptyList();
        }
        return locales.getCurrencies();
    }

    public List<JsonLanguage> getLanguages() {
        if (locales == null || locales.getLanguages() == null) {
            return Collections.emptyList();
        }
        return locales.getLanguages();
    }

    public void setLocales(JsonLocales locales) {
        this.locales = locales;
    }

    public Map<String, Float> getTaxRates() {
        // Returns the stored map itself, which starts empty.
        return taxesRates;
    }

    public void setTaxesRates(Map<String, Float> taxesRates) {
        this.taxesRates = taxesRates;
    }

    public String getTaxRegionCode() {
        return taxRegionCode;
    }

    public void setTaxRegionCode(String taxRegionCode) {
        this.taxRegionCode = taxRegionCode;
    }

    public void setTaxRegionDisplay(String taxRegionDisplay) {
        this.taxRegionDisplay = taxRegionDisplay;
    }

    public void setTaxRegionUrl(String taxRegionUrl) {
        this.taxRegionUrl = taxRegionUrl;
    }

    public String getLanguage() {
        return languageCode;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setLanguageDisplay(String languageDisplay) {
        this.languageDisplay = languageDisplay;
    }

    public void setLanguageUrl(String languageUrl) {
        this.languageUrl = languageUrl;
    }

    /**
     * Which social sign-in buttons the server offers, by SocialProvider key.
     */
    public Map<String, Boolean> getSocialLoginButtons() {
        return availableLoginMethods;
    }

    public void setAvailableLoginMethods(Map<String, Boolean> availableLoginMethods) {
        this.availableLoginMethods = availableLoginMethods;
    }

    public void setC2cLabel(boolean c2cLabel) {
        this.c2cLabel = c2cLabel;
    }

    boolean isC2cLabel() {
        // Package-private; Preferences exposes it under two names.
        return c2cLabel;
    }

    public void setC2cEnabled(boolean c2cEnabled) {
        this.c2cEnabled = c2cEnabled;
    }

    public boolean isC2cEnabled() {
        return c2cEnabled;
    }

    public void setCsgo(JsonCsgoConfiguration csgo) {
        this.csgo = csgo;
    }

    /**
     * The Steam commission and the payment provider's fee for in-game trades.
     */
    public JsonCsgoConfiguration getTradeFees() {
        return csgo;
    }

    public List<JsonSubscription> getSubscriptions() {
        return subscriptions;
    }

    public void setSubscriptions(List<JsonSubscription> subscriptions) {
        this.subscriptions = subscriptions;
    }

    public void setTicketsCount(int ticketsCount) {
        this.ticketsCount = ticketsCount;
    }

    public void setActiveTicketsCount(int activeTicketsCount) {
        this.activeTicketsCount = activeTicketsCount;
    }

    public void setClosedTicketsCount(int closedTicketsCount) {
        this.closedTicketsCount = closedTicketsCount;
    }

    public void setTicketsBadgeCount(int ticketsBadgeCount) {
        this.ticketsBadgeCount = ticketsBadgeCount;
    }

    public int getAllTicketCount() {
        // Returns ticketsCount; in this class the badge count is read only by getDebugSession.
        return ticketsCount;
    }

    public int getActiveTicketCount() {
        return activeTicketsCount;
    }

    public int getClosedTicketCount() {
        return closedTicketsCount;
    }

    public boolean isShoppingCartPending() {
        return shoppingCartPending;
    }

    public void setShoppingCartPending(boolean shoppingCartPending) {
        this.shoppingCartPending = shoppingCartPending;
    }

    public JsonSearchParameters getSearchParameters() {
        return searchParameters;
    }

    public void setSearchParameters(JsonSearchParameters searchParameters) {
        this.searchParameters = searchParameters;
    }

    public JsonSavedFilters getSavedSearches() {
        // Same object as getSavedFilters.
        return savedFilters;
    }

    public JsonSavedFilters getSavedFilters() {
        return savedFilters;
    }

    public void setSavedFilters(JsonSavedFilters savedFilters) {
        this.savedFilters = savedFilters;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    /**
     * The phrase of the current search, which is its query.
     */
    public String getSearchPhrase() {
        // Same field as getSearchQuery.
        return searchQuery;
    }

    /**
     * Empty for a search by title, else "genre" or the category filter of the current search.
     */
    public String getFilterType() {
        return filterType;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public int getGenreId() {
        return genreId;
    }

    public void setGenreId(int genreId) {
        this.genreId = genreId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getPlatformId() {
        return platformId;
    }

    public String getSearchAttribute() {
        return searchAttribute;
    }

    public AdvancedSearch getAdvancedSearch() {
        return advancedSearch;
    }

    /**
     * The sort order of the search, kept in the advanced search.
     */
    public SearchSortSettings getSortSettings() {
        // A new wrapper on each call, but over the live advancedSearch, so writes through it
        // change the session; after clear, fetch a new one.
        return new SearchSortSettings(advancedSearch);
    }

    /**
     * True while the advanced search holds none of the user's filters.
     */
    public boolean hasDefaultFilters() {
        return advancedSearch.isDefault();
    }

    public String getDebugSession() {
        // Builds a one-line dump for diagnostics; null fields print as null.
        return "session key=" + sessionKey + ", token=" + sessionToken + ", last key=" + lastSessionKey
                + ", expires=" + expiration + ", varnish=" + varnishString + ", configuration=" + configuration
                + ", currency=" + currency + ", language=" + languageCode + " " + languageDisplay + " " + languageUrl
                + ", tax region=" + taxRegionCode + " " + taxRegionDisplay + " " + taxRegionUrl
                + ", tickets=" + ticketsCount + "/" + ticketsBadgeCount + ", c2c=" + c2cEnabled;
    }

    public String getDebugAccount() {
        // Goes through getUserIdentifier and getUserDetails, so a guest shows empty account text.
        return "logged in=" + loggedIn + ", method=" + loginMethod + ", google linked=" + googleLinked
                + ", account=" + getUserIdentifier() + " " + getUserDetails();
    }
}
