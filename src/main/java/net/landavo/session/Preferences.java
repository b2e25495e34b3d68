/*
 * A thin read view over UserSession that keeps no state of its own, so every call shows the
 * session's current values. Several methods are pairs of aliases that return the same session
 * field.
 */
package net.landavo.session;

import java.util.HashMap;
import java.util.Map;

import net.landavo.rest.json.JsonCurrencies;

/**
 * The user's shop settings as the older screens read them, from the session: currency and its
 * rates, language, the seller label switch and the affiliate link.
 */
public class Preferences {

    /**
     * The server gives every price in euro; the rates convert from it.
     */
    private static final String BASE_CURRENCY = "EUR";

    private final UserSession session;

    public Preferences(UserSession session) {
        this.session = session;
    }

    public String getCurrency() {
        return session.getCurrency();
    }

    public String getBaseCurrency() {
        return BASE_CURRENCY;
    }

    public Map<String, JsonCurrencies> getCurrencies() {
        return session.getCurrencyConfigurations();
    }

    /**
     * The rate of each currency code against the euro.
     */
    public Map<String, Float> getRates() {
        // A new map is built on every call, so a caller may change it without touching the
        // session's configurations.
        Map<String, Float> rates = new HashMap<>();
        // Empty configurations give an empty map.
        for (Map.Entry<String, JsonCurrencies> currency : session.getCurrencyConfigurations().entrySet()) {
            rates.put(currency.getKey(), currency.getValue().getRate());
        }
        return rates;
    }

    public void setPushToken(String pushToken) {
        session.setPushToken(pushToken);
    }

    /**
     * The push token that the shop holds for this device, which a new one replaces.
     */
    public String getRegisteredPushToken() {
        return session.getRegisteredPushToken();
    }

    public String getLanguage() {
        return session.getLanguageCode();
    }

    /**
     * The locale of the number formats, from the session's language code.
     */
    public String getLocaleTag() {
        // Returns the same code as getLanguage.
        return session.getLanguageCode();
    }

    /**
     * Whether a seller may give an offer's keys a label.
     */
    public boolean isLabelEnabled() {
        return session.isC2cLabel();
    }

    public boolean isKeyLabelEnabled() {
        // Returns the same switch as isLabelEnabled.
        return session.isC2cLabel();
    }

    /**
     * The query parameter that credits the signed-in user for a shared link; empty without an
     * affiliate code.
     */
    public String getAffiliateParameter() {
        String code = session.getAffiliateCode();
        // Example: code "x1" gives "affiliate_code=x1", while null or "" gives "", so callers can
        // append it only when it is non-empty.
        return code == null || code.isEmpty() ? "" : "affiliate_code=" + code;
    }

    public String getAffiliateParam() {
        // Alias of getAffiliateParameter.
        return getAffiliateParameter();
    }
}
