/*
 * Holds the result of a checkout, namely an order id, an order title and the resulting shopping
 * cart, as a JsonBaseLandavo response that can pass through a Parcel. The no-arg constructor
 * passes false to the base, and the others forward an error or a refresh-token flag. writeToParcel
 * and the Parcel constructor share one order: base state, order id, order title, cart.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.rest.json.error.JsonLandavoError;

public class JsonCheckout extends JsonBaseLandavo implements Parcelable {

    @JsonProperty("order_id")
    private String orderId;

    @JsonProperty("order_title")
    private String orderTitle;

    @JsonProperty("shoppingcart")
    private JsonShoppingCart shoppingcart;

    public JsonCheckout() {
        super(false);
    }

    /**
     * Builds a checkout response that carries only an error for the base class; the order fields
     * stay null.
     */
    public JsonCheckout(JsonLandavoError error) {
        super(error);
    }

    public JsonCheckout(boolean callRefreshToken) {
        super(callRefreshToken);
    }

    protected JsonCheckout(Parcel in) {
        super.readFromParcell(in);
        this.orderId = in.readString();
        this.orderTitle = in.readString();
        // The cart is written with writeValue, so it is read with readValue and cast; a null cart
        // stays null without a separate presence byte.
        this.shoppingcart = (JsonShoppingCart) in.readValue(JsonShoppingCart.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        dest.writeString(this.orderId);
        dest.writeString(this.orderTitle);
        dest.writeValue(this.shoppingcart);
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public JsonShoppingCart getShoppingcart() {
        return shoppingcart;
    }

    public void setShoppingcart(JsonShoppingCart shoppingcart) {
        this.shoppingcart = shoppingcart;
    }

    public static final Parcelable.Creator<JsonCheckout> CREATOR = new Parcelable.Creator<JsonCheckout>() {
        @Override
        public JsonCheckout createFromParcel(Parcel source) {
            return new JsonCheckout(source);
        }

        @Override
        public JsonCheckout[] newArray(int size) {
            return new JsonCheckout[size];
        }
    };
}
