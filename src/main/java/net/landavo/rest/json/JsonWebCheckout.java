/*
 * Holds a checkout response with a redirect URL, the shopping cart, and an order id and title,
 * filled by Jackson and carried as a Parcelable. The base error fields always come first in the
 * parcel, followed by the four fields in one fixed order that reading and writing share.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.rest.json.error.JsonLandavoError;

public class JsonWebCheckout extends JsonBaseLandavo implements Parcelable{

    @JsonProperty("redirect_url")
    private String redirectUrl;
    @JsonProperty("shoppingcart")
    private JsonShoppingCart shoppingcart;
    @JsonProperty("order_id")
    private String orderId;
    @JsonProperty("order_title")
    private String orderTitle;

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public JsonShoppingCart getShoppingcart() {
        return shoppingcart;
    }

    public void setShoppingcart(JsonShoppingCart shoppingcart) {
        this.shoppingcart = shoppingcart;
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

    public JsonWebCheckout() {
        super(false);
    }

    /**
     * Builds a failure result: isError() is then true whenever the given error exists and is not
     * empty.
     */
    public JsonWebCheckout(JsonLandavoError error) {
        super(error);
    }

    public JsonWebCheckout(boolean isNull) {
        super(isNull);
    }

    protected JsonWebCheckout(Parcel in) {
        // Must come before the field reads to match writeToParcel, which writes the base fields
        // first.
        super.readFromParcell(in);
        redirectUrl = in.readString();
        // readValue reads the type tag that writeValue wrote, so a null cart comes back as null.
        // The cart's class loader lets the stored class be found.
        shoppingcart = (JsonShoppingCart) in.readValue(JsonShoppingCart.class.getClassLoader());
        orderId = in.readString();
        orderTitle = in.readString();
    }

    public static final Creator<JsonWebCheckout> CREATOR = new Creator<JsonWebCheckout>() {
        @Override
        public JsonWebCheckout createFromParcel(Parcel in) {
            return new JsonWebCheckout(in);
        }

        @Override
        public JsonWebCheckout[] newArray(int size) {
            return new JsonWebCheckout[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        dest.writeString(redirectUrl);
        // writeValue stores a type tag together with the value, which lets the cart be null here.
        dest.writeValue(shoppingcart);
        dest.writeString(orderId);

        dest.writeString(orderTitle);
    }
}
