/*
 * Holds the full details of one order as returned in JSON: status, address, payment, the list of
 * items and a set of price breakdowns, bound by Jackson through the annotated field names. It can
 * also be written into an Android Parcel and rebuilt from one. The Parcel constructor reads values
 * in exactly the order writeToParcel writes them, so adding or moving a field means editing both
 * methods in step. Nested objects go through writeValue and readValue, which tag each value with
 * its type and carry null, while the item list is guarded by its own presence byte.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.rest.json.error.JsonLandavoError;

/**
 * The type Json order details.
 */
public class JsonOrderDetails extends JsonBaseLandavo implements Parcelable {


    @JsonProperty("order_id")
    private String orderId;

    @JsonProperty("order_status")
    private String orderStatus;
    
    @JsonProperty("order_status_id")
    private String orderStatusId;

    @JsonProperty("date")
    private String date;

    @JsonProperty("address")
    private JsonAddress address;

    @JsonProperty("payment")
    private String payment;

    /**
     * In the Parcel, a leading marker byte keeps null apart from a list, so an absent item list is
     * still null after a round trip.
     */
    @JsonProperty("items")
    private List<JsonOrderItem> items;

    @JsonProperty("subtotal")
    private JsonPrice subtotal;

    @JsonProperty("grandtotal")
    private JsonPrice grandtotal;

    @JsonProperty("discount")
    private JsonDiscount discount;
    
    @JsonProperty("price_with_tax")
    private JsonPrice priceWithTax;
    
    @JsonProperty("price_without_tax")
    private JsonPrice priceWithoutTax;
    
    @JsonProperty("tax_price")
    private JsonPrice taxPrice;

    /**
     * Bound to the key total_price; the lowercase p in this name carries through to getTotalprice
     * and setTotalprice.
     */
    @JsonProperty("total_price")
    private JsonPrice totalprice;

    @JsonProperty("charge_price")
    private JsonPrice chargePrice;
    
    @JsonProperty("buyer_protection_total")
    private JsonPrice buyerProtectionPrice;
    
    /**
     * A primitive, so it stays false when the key is missing from the JSON. In the Parcel it
     * travels as a single byte, 1 for true and 0 for false.
     */
    @JsonProperty("cancellable")
    private boolean cancellable;

    public boolean isCancellable() {
        return cancellable;
    }

    public void setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
    }

    /**
     * Passes false to the base constructor, giving the same starting state as new
     * JsonOrderDetails(false).
     */
    public JsonOrderDetails() {
        super(false);
    }

    /**
     * Instantiates a new Json order details.
     *
     * @param errors the errors
     */
    public JsonOrderDetails(JsonLandavoError errors) {
        super(errors);
    }

    /**
     * Instantiates a new Json order details.
     *
     * @param isSuccessful the is successful
     */
    public JsonOrderDetails(boolean isSuccessful) {
        super(isSuccessful);
    }


    /**
     * Rebuilds an instance from a Parcel produced by writeToParcel. Each read must match its write
     * in type and position, or every later field picks up the wrong bytes.
     */
    protected JsonOrderDetails(Parcel in) {
        orderId = in.readString();
        orderStatus = in.readString();
        orderStatusId = in.readString();
        date = in.readString();
        // The class loader lets readValue find the nested class and its CREATOR; readValue returns
        // null where null was written.
        address = (JsonAddress) in.readValue(JsonAddress.class.getClassLoader());
        payment = in.readString();
        // Only marker 0x01 is followed by list data. With 0x00 nothing more belongs to items, and
        // reading moves straight on to subtotal.
        if (in.readByte() == 0x01) {
            items = new ArrayList<JsonOrderItem>();
            // readList appends into the fresh list, resolving each element with the JsonOrderItem
            // class loader.
            in.readList(items, JsonOrderItem.class.getClassLoader());
        } else {
            items = null;
        }
        subtotal = (JsonPrice) in.readValue(JsonPrice.class.getClassLoader());
        grandtotal = (JsonPrice) in.readValue(JsonPrice.class.getClassLoader());
        discount = (JsonDiscount) in.readValue(JsonDiscount.class.getClassLoader());        
        priceWithTax = (JsonPrice) in.readValue(JsonPrice.class.getClassLoader());
        priceWithoutTax = (JsonPrice) in.readValue(JsonPrice.class.getClassLoader());
        taxPrice = (JsonPrice) in.readValue(JsonPrice.class.getClassLoader());
        totalprice = (JsonPrice) in.readValue(JsonPrice.class.getClassLoader());
        chargePrice = (JsonPrice) in.readValue(JsonPrice.class.getClassLoader());
        buyerProtectionPrice = (JsonPrice) in.readValue(JsonPrice.class.getClassLoader());
        // Any non-zero byte counts as true, matching the 0x01 written for a cancellable order.
        cancellable = in.readByte()!=0;
    }

    /**
     * Writes strings and tagged values in the fixed order the Parcel constructor expects. For
     * example, orderId, orderStatus, orderStatusId and date come first, then address as a tagged
     * value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(orderStatus);
        dest.writeString(orderStatusId);
        dest.writeString(date);
        dest.writeValue(address);
        dest.writeString(payment);
        // The marker byte tells the reader whether to create a list at all. 0x01 is written even
        // for an empty list, which then comes back as an empty list rather than null.
        if (items == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(items);
        }
        dest.writeValue(subtotal);
        dest.writeValue(grandtotal);
        dest.writeValue(discount);
        dest.writeValue(priceWithTax);
        dest.writeValue(priceWithoutTax);
        dest.writeValue(taxPrice);
        dest.writeValue(totalprice);
        dest.writeValue(chargePrice);
        dest.writeValue(buyerProtectionPrice);
        // Encodes the flag as one byte, 0x01 for true and 0x00 for false.
        dest.writeByte((byte) (cancellable?0x01:0x00));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to recreate instances, or arrays of them, from a
     * Parcel.
     */
    public static final Parcelable.Creator<JsonOrderDetails> CREATOR = new Parcelable.Creator<JsonOrderDetails>() {
        @Override
        public JsonOrderDetails createFromParcel(Parcel in) {
            return new JsonOrderDetails(in);
        }

        @Override
        public JsonOrderDetails[] newArray(int size) {
            return new JsonOrderDetails[size];
        }
    };

    public JsonPrice getTaxPrice() {
        return taxPrice;
    }

    public JsonPrice getBuyerProtectionPrice() {
        return buyerProtectionPrice;
    }

    public void setBuyerProtectionPrice(JsonPrice buyerProtectionPrice) {
        this.buyerProtectionPrice = buyerProtectionPrice;
    }

    /**
     * Gets order id.
     *
     * @return the order id
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * Sets order id.
     *
     * @param orderId the order id
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Gets order status.
     *
     * @return the order status
     */
    public String getOrderStatus() {
        return orderStatus;
    }

    /**
     * Sets order status.
     *
     * @param orderStatus the order status
     */
    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Gets date.
     *
     * @return the date
     */
    public String getDate() {
        return date;
    }

    /**
     * Sets date.
     *
     * @param date the date
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Gets address.
     *
     * @return the address
     */
    public JsonAddress getAddress() {
        return address;
    }

    /**
     * Sets address.
     *
     * @param address the address
     */
    public void setAddress(JsonAddress address) {
        this.address = address;
    }

    /**
     * Gets payment.
     *
     * @return the payment
     */
    public String getPayment() {
        return payment;
    }

    /**
     * Sets payment.
     *
     * @param payment the payment
     */
    public void setPayment(String payment) {
        this.payment = payment;
    }

    /**
     * Gets items.
     *
     * @return the items
     */
    public List<JsonOrderItem> getItems() {
        return items;
    }

    /**
     * Sets items.
     *
     * @param items the items
     */
    public void setItems(List<JsonOrderItem> items) {
        this.items = items;
    }

    /**
     * Gets subtotal.
     *
     * @return the subtotal
     */
    public JsonPrice getSubtotal() {
        return subtotal;
    }

    /**
     * Sets subtotal.
     *
     * @param subtotal the subtotal
     */
    public void setSubtotal(JsonPrice subtotal) {
        this.subtotal = subtotal;
    }

    /**
     * Gets grandtotal.
     *
     * @return the grandtotal
     */
    public JsonPrice getGrandtotal() {
        return grandtotal;
    }

    /**
     * Sets grandtotal.
     *
     * @param grandtotal the grandtotal
     */
    public void setGrandtotal(JsonPrice grandtotal) {
        this.grandtotal = grandtotal;
    }

    public JsonPrice getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(JsonPrice totalprice) {
        this.totalprice = totalprice;
    }

    public JsonPrice getChargePrice() {
        return chargePrice;
    }

    public void setChargePrice(JsonPrice chargePrice) {
        this.chargePrice = chargePrice;
    }

    public JsonDiscount getDiscount() {
        return discount;
    }

    public void setDiscount(JsonDiscount discount) {
        this.discount = discount;
    }

    /**
     * Returns the same object as getPriceWithoutTax; both read priceWithoutTax.
     */
    public JsonPrice getNo_tax_total_price() {
        return priceWithoutTax;
    }

    /**
     * Returns the same object as getPriceWithTax; both read priceWithTax.
     */
    public JsonPrice getTax_total_price() {
        return priceWithTax;
    }

    public String getOrderStatusId() {
        return orderStatusId;
    }

    public void setOrderStatusId(String orderStatusId) {
        this.orderStatusId = orderStatusId;
    }

    public JsonPrice getPriceWithTax() {
        return priceWithTax;
    }

    public void setPriceWithTax(JsonPrice priceWithTax) {
        this.priceWithTax = priceWithTax;
    }

    public JsonPrice getPriceWithoutTax() {
        return priceWithoutTax;
    }

    public void setPriceWithoutTax(JsonPrice priceWithoutTax) {
        this.priceWithoutTax = priceWithoutTax;
    }

    public void setTaxPrice(JsonPrice taxPrice) {
        this.taxPrice = taxPrice;
    }
    
}
