/*
 * Represents the session the server returns: a session key and its expiration, the cart item
 * count, the app version, the configuration, a currency table and tax rates. It round-trips
 * through a Parcel by writing the base-class state first and then each field in a fixed order,
 * which the Parcel constructor reads in the same order. The two maps go through inherited helpers
 * rather than inline loops.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import net.landavo.rest.json.base.JsonBaseLandavo;

public class JsonSession extends JsonBaseLandavo implements Parcelable {
    public static final Parcelable.Creator<JsonSession> CREATOR = new Parcelable.Creator<JsonSession>() {
        @Override
        public JsonSession createFromParcel(Parcel source) {
            return new JsonSession(source);
        }

        @Override
        public JsonSession[] newArray(int size) {
            return new JsonSession[size];
        }
    };
    @JsonProperty("session_key")
    private String sessionKey;
    /**
     * Expiration is kept as the raw JSON string; no parsing into a date happens here.
     */
    @JsonProperty("expiration")
    private String expiration;
    /**
     * A primitive int, so a missing count reads as 0.
     */
    @JsonProperty("shoppingcart_items_count")
    private int shoppingcartItemsCount;
    @JsonProperty("app_version")
    private JsonVersion appVersion;
    @JsonProperty("configuration")
    private JsonConfiguration configuration;
    @JsonProperty("currencies")
    private Map<String, JsonCurrencies> currencies;
    @JsonProperty("taxes_rates")
    private Map<String, Float> taxesRates;


    public JsonSession() {
        super(false);
    }

    public JsonSession(boolean deletable) {
        super(deletable);
    }

    /**
     * Any change to this read sequence must be matched in writeToParcel. Parcel data has no field
     * names, so a misaligned read shifts every later value.
     */
    protected JsonSession(Parcel in) {
        super.readFromParcell(in);
        sessionKey = in.readString();
        expiration = in.readString();
        shoppingcartItemsCount = in.readInt();
        appVersion = in.readParcelable(JsonVersion.class.getClassLoader());
        configuration = in.readParcelable(JsonConfiguration.class.getClassLoader());
        // Currencies use the generic readMap helper with the value class supplied, while tax rates
        // use the float-specific helper; each must match its write counterpart below.
        currencies = readMap(in, JsonCurrencies.class);
        taxesRates = readFloatMap(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        dest.writeString(sessionKey);
        dest.writeString(expiration);
        dest.writeInt(shoppingcartItemsCount);
        // Nested objects are written with flags 0, ignoring the flags passed in.
        dest.writeParcelable(appVersion, 0);
        dest.writeParcelable(configuration, 0);
        writeMap(currencies, dest);
        writeFloatMap(taxesRates, dest);
    }

    /**
     * This setter repeats the field's JSON key, so Jackson binds taxes_rates through it.
     */
    @JsonProperty("taxes_rates")
    public void setTaxesRates(Map<String, Float> taxesRates) {
        this.taxesRates = taxesRates;
    }

    public int getShoppingcartItemsCount() {
        return shoppingcartItemsCount;
    }

    public void setShoppingcartItemsCount(int shoppingcartItemsCount) {
        this.shoppingcartItemsCount = shoppingcartItemsCount;
    }

    public void setAppVersion(JsonVersion appVersion) {
        this.appVersion = appVersion;
    }

    public void setConfiguration(JsonConfiguration configuration) {
        this.configuration = configuration;
    }

    public void setCurrencies(Map<String, JsonCurrencies> currencies) {
        this.currencies = currencies;
    }

    public JsonConfiguration getConfiguration() {
        return configuration;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public Map<String, Float> getTaxesRates() {
        return taxesRates;
    }

    public Map<String, JsonCurrencies> getCurrencies() {
        return currencies;
    }

    public JsonVersion getAppVersion() {
        return appVersion;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }
}
