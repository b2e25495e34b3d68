/*
 * Holds one serial entry of an offer's stock as the API reports it: id, key, state text, state id
 * and order id. All five are strings that Jackson maps from their JSON keys. Parceling writes the
 * base state and then the five strings in declaration order, and the Parcel constructor reads them
 * back in that order.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.rest.json.error.JsonLandavoError;

/**
 * Class for parsing of api response
 */

public class JsonC2CMyOfferStockSerials extends JsonBaseLandavo implements android.os.Parcelable {
    @JsonProperty("id")
    private String id;
    @JsonProperty("key")
    private String key;
    @JsonProperty("state")
    private String state;
    @JsonProperty("state_id")
    private String stateId;
    /**
     * Filled from order_id. Like every other field here it is a string, so a missing key leaves it
     * null.
     */
    @JsonProperty("order_id")
    private String orderId;

    public JsonC2CMyOfferStockSerials(JsonLandavoError jsonLandavoError) {
        super(jsonLandavoError);
    }

    public JsonC2CMyOfferStockSerials() {
        super(false);
    }

    public JsonC2CMyOfferStockSerials(boolean supplyWithDummyData) {
        super(supplyWithDummyData);
    }


    public String getId() {
        return id;
    }

    /**
     * Returns the key field. getTitle and getKey read the same value, and setTitle and setKey both
     * overwrite it.
     */
    public String getTitle() {
        return key;
    }

    public void setTitle(String key) {
        this.key = key;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setId(String id) {
        this.id = id;
    }
    /**
     * Accessor pair for stateId, which Jackson fills from the state_id key.
     */
    public String getState_id() { return stateId; }

    public void setState_id(String state_id) { this.stateId = state_id; }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }


    public static final Parcelable.Creator<JsonC2CMyOfferStockSerials> CREATOR
            = new Parcelable.Creator<JsonC2CMyOfferStockSerials>() {
        public JsonC2CMyOfferStockSerials createFromParcel(Parcel in) {
            return new JsonC2CMyOfferStockSerials(in);
        }

        public JsonC2CMyOfferStockSerials[] newArray(int size) {
            return new JsonC2CMyOfferStockSerials[size];
        }
    };

    /**
     * After the base state, reads five strings in the order id, key, state, stateId, orderId.
     * writeToParcel must keep the same order, or the values land in the wrong fields.
     */
    protected JsonC2CMyOfferStockSerials(Parcel in) {
        super.readFromParcell(in);

        id = in.readString();
        key = in.readString();
        state = in.readString();
        stateId = in.readString();
        orderId = in.readString();
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        dest.writeString(id);
        dest.writeString(key);
        dest.writeString(state);
        dest.writeString(stateId);
        dest.writeString(orderId);
    }
}
