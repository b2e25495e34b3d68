/*
 * Carries session-wide settings from JSON: a c2c label flag, tax rates, buyer protection,
 * currencies, the attachment size limit, which login methods are enabled, and a csgo
 * sub-configuration. Unlike its sibling models, it writes no base-class state to the Parcel. It
 * serializes its three maps inline as a count followed by key/value pairs, which the Parcel
 * constructor reads back in the same sequence.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import net.landavo.rest.json.base.JsonBaseLandavo;

public class JsonSessionConfiguration extends JsonBaseLandavo implements Parcelable {
    public static final Parcelable.Creator<JsonSessionConfiguration> CREATOR = new Parcelable.Creator<JsonSessionConfiguration>() {
        @Override
        public JsonSessionConfiguration createFromParcel(Parcel source) {
            return new JsonSessionConfiguration(source);
        }

        @Override
        public JsonSessionConfiguration[] newArray(int size) {
            return new JsonSessionConfiguration[size];
        }
    };
    @JsonProperty("c2c_label")
    private boolean c2cLabel;
    @JsonProperty("taxes_rates")
    private Map<String, Float> taxesRates;
    @JsonProperty("buyer_protection")
    private JsonBuyerProtection buyerProtection;
    @JsonProperty("currencies")
    private Map<String, JsonCurrencies> currencies;
    @JsonProperty("ticket_attachment_max_bytes")
    private int ticketAttachmentsMaxBytes;
    /**
     * Maps each login method name from the JSON "login" object to whether it is available; the
     * values are nullable Booleans.
     */
    @JsonProperty("login")
    private Map<String, Boolean> availableLoginMethods;
    @JsonProperty("csgo")
    private JsonCsgoConfiguration csgo;

    public JsonSessionConfiguration() {
        super(false);
    }

    public JsonSessionConfiguration(boolean deletable) {
        super(deletable);
    }

    public boolean isC2cLabel() {
        return c2cLabel;
    }

    public void setC2cLabel(boolean c2cLabel) {
        this.c2cLabel = c2cLabel;
    }

    public void setTaxesRates(Map<String, Float> taxesRates) {
        this.taxesRates = taxesRates;
    }

    public void setCurrencies(Map<String, JsonCurrencies> currencies) {
        this.currencies = currencies;
    }

    public Map<String, Float> getTaxesRates() {
        return taxesRates;
    }

    public Map<String, JsonCurrencies> getCurrencies() {
        return currencies;
    }

    public JsonBuyerProtection getBuyerProtection() {
        return buyerProtection;
    }

    public void setBuyerProtection(JsonBuyerProtection buyerProtection) {
        this.buyerProtection = buyerProtection;
    }

    public int getTicketAttachmentsMaxBytes() {
        return ticketAttachmentsMaxBytes;
    }

    public void setTicketAttachmentsMaxBytes(int ticketAttachmentsMaxBytes) {
        this.ticketAttachmentsMaxBytes = ticketAttachmentsMaxBytes;
    }

    public Map<String, Boolean> getAvailableLoginMethods() {
        return availableLoginMethods;
    }

    public void setAvailableLoginMethods(Map<String, Boolean> availableLoginMethods) {
        this.availableLoginMethods = availableLoginMethods;
    }

    public JsonCsgoConfiguration getCsgo() {
        return csgo;
    }

    public void setCsgo(JsonCsgoConfiguration csgo) {
        this.csgo = csgo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Expects taxesRates, currencies and availableLoginMethods to be non-null, because size()
        // is called on each before its entries are written.
        dest.writeByte(c2cLabel ? (byte) 0x01 : (byte) 0x00);
        // Each map is written as its entry count, then the key and value of each entry; for
        // example, two tax rates produce int 2, key, value, key, value.
        dest.writeInt(taxesRates.size());
        for (Map.Entry<String, Float> entry : taxesRates.entrySet()) {
            dest.writeString(entry.getKey());
            // writeValue stores a null rate as null, and readValue restores it as null.
            dest.writeValue(entry.getValue());
        }
        // Here the incoming flags are forwarded to the nested writes.
        dest.writeParcelable(buyerProtection, flags);
        dest.writeInt(currencies.size());
        for (Map.Entry<String, JsonCurrencies> entry : currencies.entrySet()) {
            dest.writeString(entry.getKey());
            // Each currency is a nested Parcelable written after its key.
            dest.writeParcelable(entry.getValue(), flags);
        }
        dest.writeInt(ticketAttachmentsMaxBytes);
        dest.writeInt(availableLoginMethods.size());
        for (Map.Entry<String, Boolean> entry : availableLoginMethods.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeValue(entry.getValue());
        }
        dest.writeParcelable(csgo, flags);
    }

    /**
     * Reads nothing for the base class, matching writeToParcel. It must consume fields in the
     * exact order they were written, since a Parcel holds only positional values.
     */
    protected JsonSessionConfiguration(Parcel in) {
        c2cLabel = in.readByte() != 0x00;
        int taxesRatesSize = in.readInt();
        // The HashMap is created with the stored count as its initial capacity; a count of 0
        // yields an empty, non-null map.
        taxesRates = new HashMap<String, Float>(taxesRatesSize);
        for (int i = 0; i < taxesRatesSize; i++) {
            String key = in.readString();
            Float value = (Float) in.readValue(Float.class.getClassLoader());
            taxesRates.put(key, value);
        }
        buyerProtection = in.readParcelable(JsonBuyerProtection.class.getClassLoader());
        int currenciesSize = in.readInt();
        currencies = new HashMap<String, JsonCurrencies>(currenciesSize);
        for (int i = 0; i < currenciesSize; i++) {
            String key = in.readString();
            JsonCurrencies value = in.readParcelable(JsonCurrencies.class.getClassLoader());
            currencies.put(key, value);
        }
        ticketAttachmentsMaxBytes = in.readInt();
        int availableLoginMethodsSize = in.readInt();
        availableLoginMethods = new HashMap<String, Boolean>(availableLoginMethodsSize);
        for (int i = 0; i < availableLoginMethodsSize; i++) {
            String key = in.readString();
            // Login flags come back as Boolean objects, so an entry stored with a null value stays
            // null.
            Boolean value = (Boolean) in.readValue(Boolean.class.getClassLoader());
            availableLoginMethods.put(key, value);
        }

        // csgo is read last because it is written last.
        csgo = in.readParcelable(JsonCsgoConfiguration.class.getClassLoader());

    }

}
