/*
 * Holds shopping-cart data from the REST layer: line items, several price figures, an item count,
 * payment, discount and in-game forms, each bound to its JSON key by Jackson. The parcel
 * constructor and writeToParcel write the base-class state, then the fields in an order that
 * differs from their declaration order. When adding a field, compare the two methods side by side,
 * not the field list. Both lists carry a one-byte presence flag, so a null list and an empty list
 * stay distinct after a round trip.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.rest.json.error.JsonLandavoError;

public class JsonShoppingCart extends JsonBaseLandavo implements Parcelable {

    public static final Parcelable.Creator<JsonShoppingCart> CREATOR = new Parcelable.Creator<JsonShoppingCart>() {

        public JsonShoppingCart createFromParcel(Parcel inParcel) {
            return new JsonShoppingCart(inParcel);
        }

        public JsonShoppingCart[] newArray(int size) {
            return new JsonShoppingCart[size];
        }

    };
    /**
     * items and itemsCount are separate JSON fields; nothing here keeps itemsCount equal to
     * items.size().
     */
    @JsonProperty("items")
    private List<JsonShoppingCartItem> items;
    @JsonProperty("total_price")
    private JsonPrice totalPrice;
    /**
     * The price fields are stored as received; no price is computed from another in this class.
     */
    @JsonProperty("charge_price")
    private JsonPrice chargePrice;
    @JsonProperty("buyer_protection_price")
    private JsonPrice buyerProtectionPrice;
    @JsonProperty("tax_price")
    private JsonPrice taxPrice;
    @JsonProperty("sub_total")
    private JsonPrice subTotal;
    @JsonProperty("items_count")
    private int itemsCount;
    @JsonProperty("payment")
    private JsonPayment payment;
    @JsonProperty("in_game_forms")
    private List<JsonInGameForms> inGameForms;
    @JsonProperty("discount")
    private JsonDiscount discount;

    @JsonProperty("price_with_tax")
    private JsonPrice priceWithTax;
    @JsonProperty("price_without_tax")
    private JsonPrice priceWithoutTax;
    @JsonProperty("total_price_without_tax")
    private JsonPrice totalPriceWithoutTax;

    /**
     * Builds a cart that carries an error object through the base class in place of cart data.
     */
    public JsonShoppingCart(JsonLandavoError error) {
        super(error);
    }

    public JsonShoppingCart() {
        super(false);
    }

    public JsonShoppingCart(boolean empty) {
        super(empty);
    }

    /**
     * The read order is base, items, totalPrice, chargePrice, payment, itemsCount, subTotal,
     * priceWithTax, priceWithoutTax, totalPriceWithoutTax, taxPrice, buyerProtectionPrice,
     * discount, inGameForms. It must match writeToParcel one for one.
     */
    protected JsonShoppingCart(Parcel inParcel) {
        super.readFromParcell(inParcel);
        // Only the exact byte 0x01 means a list follows; any other value leaves items null. An
        // empty list that was written comes back as an empty ArrayList, not null.
        if (inParcel.readByte() == 0x01) {
            items = new ArrayList<JsonShoppingCartItem>();
            // readList appends into the list just created, using the item class loader to find
            // each element's Creator.
            inParcel.readList(items, JsonShoppingCartItem.class
                    .getClassLoader());
        } else {
            items = null;
        }
        // Each cast must match the type written at the same position. A mismatch throws
        // ClassCastException when the cart is rebuilt.
        totalPrice = (JsonPrice) inParcel.readValue(JsonPrice.class
                .getClassLoader());
        chargePrice = (JsonPrice) inParcel.readValue(JsonPrice.class
                .getClassLoader());
        payment = (JsonPayment) inParcel.readValue(JsonPayment.class
                .getClassLoader());
        itemsCount = inParcel.readInt();
        subTotal = (JsonPrice) inParcel.readValue(JsonPrice.class
                .getClassLoader());
        priceWithTax = (JsonPrice) inParcel.readValue(JsonPrice.class.getClassLoader());
        priceWithoutTax = (JsonPrice) inParcel.readValue(JsonPrice.class.getClassLoader());
        totalPriceWithoutTax = (JsonPrice) inParcel.readValue(JsonPrice.class.getClassLoader());
        taxPrice = (JsonPrice) inParcel.readValue(JsonPrice.class.getClassLoader());
        buyerProtectionPrice = (JsonPrice) inParcel.readValue(JsonPrice.class.getClassLoader());
        discount = (JsonDiscount) inParcel.readValue(JsonDiscount.class.getClassLoader());
        // Uses the same presence-flag scheme as items, written last.
        if (inParcel.readByte() == 0x01) {
            inGameForms = new ArrayList<JsonInGameForms>();
            inParcel.readList(inGameForms, JsonInGameForms.class
                    .getClassLoader());
        } else {
            inGameForms = null;
        }
    }

    @Override
    public void writeToParcel(Parcel outParcel, int arg1) {
        super.writeToParcel(outParcel);
        // A null list writes only 0x00. A list of any length, including zero, writes 0x01 and then
        // the list. A two-item cart writes 0x01 followed by a list holding both items.
        if (items == null) {
            outParcel.writeByte((byte) (0x00));
        } else {
            outParcel.writeByte((byte) (0x01));
            outParcel.writeList(items);
        }
        // writeValue accepts null, so a cart without some prices still parcels; readValue returns
        // null in the same slot.
        outParcel.writeValue(totalPrice);
        outParcel.writeValue(chargePrice);
        outParcel.writeValue(payment);
        outParcel.writeInt(itemsCount);
        outParcel.writeValue(subTotal);
        outParcel.writeValue(priceWithTax);
        outParcel.writeValue(priceWithoutTax);
        outParcel.writeValue(totalPriceWithoutTax);
        outParcel.writeValue(taxPrice);
        outParcel.writeValue(buyerProtectionPrice);
        outParcel.writeValue(discount);
        if (inGameForms == null) {
            outParcel.writeByte((byte) (0x00));
        } else {
            outParcel.writeByte((byte) (0x01));
            outParcel.writeList(inGameForms);
        }
    }

    public int describeContents() {
        return 0;
    }

    public List<JsonInGameForms> getInGameForms() {
        return inGameForms;
    }

    public void setInGameForms(List<JsonInGameForms> inGameForms) {
        this.inGameForms = inGameForms;
    }

    public JsonPayment getPayment() {
        return payment;
    }

    public void setPayment(JsonPayment payment) {
        this.payment = payment;
    }

    /**
     * Returns the same field as getPriceWithTax; the two getters are aliases.
     */
    public JsonPrice getTaxTotalPrice() {
        return priceWithTax;
    }

    public JsonPrice getTaxPrice() {
        return taxPrice;
    }

    public JsonDiscount getDiscount() {
        return discount;
    }

    public void setDiscount(JsonDiscount discount) {
        this.discount = discount;
    }

    public List<JsonShoppingCartItem> getItems() {
        return items;
    }

    public void setItems(List<JsonShoppingCartItem> items) {
        this.items = items;
    }

    public JsonPrice getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(JsonPrice totalPrice) {
        this.totalPrice = totalPrice;
    }

    public JsonPrice getChargePrice() {
        return chargePrice;
    }

    public void setChargePrice(JsonPrice chargePrice) {
        this.chargePrice = chargePrice;
    }

    public JsonPrice getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(JsonPrice subTotal) {
        this.subTotal = subTotal;
    }

    public int getItemsCount() {
        return itemsCount;
    }

    public void setItemsCount(int itemsCount) {
        this.itemsCount = itemsCount;
    }

    public JsonPrice getBuyerProtectionPrice() {
        return buyerProtectionPrice;
    }

    /**
     * Returns priceWithoutTax, the same as getPriceWithoutTax, not totalPriceWithoutTax.
     */
    public JsonPrice getNoTaxTotalPrice() {
        return priceWithoutTax;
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

    public JsonPrice getTotalPriceWithoutTax() {
        return totalPriceWithoutTax;
    }

    public void setTotalPriceWithoutTax(JsonPrice totalPriceWithoutTax) {
        this.totalPriceWithoutTax = totalPriceWithoutTax;
    }

    public void setTaxPrice(JsonPrice taxPrice) {
        this.taxPrice = taxPrice;
    }

    public void setBuyerProtectionPrice(JsonPrice buyerProtectionPrice) {
        this.buyerProtectionPrice = buyerProtectionPrice;
    }
}
