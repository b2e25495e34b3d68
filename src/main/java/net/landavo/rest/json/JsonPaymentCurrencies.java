/*
 * Wraps the list of currencies offered for payment, bound from the JSON key currencies, on top of
 * the shared base response state. When parcelled, the base state goes first and the list follows
 * behind a presence byte, and the Parcel constructor reads them back in that same order.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import net.landavo.rest.json.base.JsonBaseLandavo;

/**
 * The type Json payment currencies.
 */
public class JsonPaymentCurrencies extends JsonBaseLandavo implements Parcelable {

    @JsonProperty("currencies")
    private List<JsonCurrency> currencies;


    /**
     * Instantiates a new Json payment currencies.
     */
    public JsonPaymentCurrencies() {
        super();
    }


    protected JsonPaymentCurrencies(Parcel in) {
        // Must run before the list is read, because writeToParcel puts the base state first;
        // reading it later would misalign every following byte.
        super.readFromParcell(in);
        // 0x01 means a list follows; 0x00 means currencies was null and nothing else was written
        // for it.
        if (in.readByte() == 0x01) {
            currencies = new ArrayList<JsonCurrency>();
            in.readList(currencies, JsonCurrency.class.getClassLoader());
        } else {
            currencies = null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        // The marker is written even for an empty list, so the reader creates an empty list in
        // that case rather than null.
        if (currencies == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(currencies);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<JsonPaymentCurrencies> CREATOR = new Parcelable.Creator<JsonPaymentCurrencies>() {
        @Override
        public JsonPaymentCurrencies createFromParcel(Parcel in) {
            return new JsonPaymentCurrencies(in);
        }

        @Override
        public JsonPaymentCurrencies[] newArray(int size) {
            return new JsonPaymentCurrencies[size];
        }
    };

    /**
     * Gets currencies.
     *
     * @return the currencies
     */
    public List<JsonCurrency> getCurrencies() {
        return currencies;
    }

    /**
     * Sets currencies.
     *
     * @param currencies the currencies
     */
    public void setCurrencies(List<JsonCurrency> currencies) {
        this.currencies = currencies;
    }
}
