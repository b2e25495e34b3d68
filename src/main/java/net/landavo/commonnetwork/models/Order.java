/*
 * Models one shop order as Gson maps it from JSON: totals, tax, discounts, payment and billing
 * data, a state and a creation date. It is also a ChooserItem exposing an int id and a name. The
 * Parcel constructor reads fields in the exact order writeToParcel writes them. The state travels
 * as its ordinal, the date as epoch milliseconds, and the flag as a byte. isDefault carries no
 * SerializedName key and is changed in this class through setDefault and the Parcel constructor.
 */
package net.landavo.commonnetwork.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import net.landavo.utils.bases.chooser.ChooserItem;

public class Order extends ChooserItem {

    @SerializedName("entity_id")
    private Integer id;
    /**
     * Selection flag kept alongside the server data. It travels through a Parcel as one byte.
     */
    private boolean isDefault;

    @SerializedName("name")
    private String name;

    @SerializedName("created_at")
    private Date createdAt;

    @SerializedName("coupon_code")
    private String couponCode;
    @SerializedName("base_grand_total")
    private Float baseGrandTotal;
    /**
     * The JSON key "grand_total" lands in customGrandTotal, next to the "base_grand_total" value
     * above.
     */
    @SerializedName("grand_total")
    private Float customGrandTotal;
    @SerializedName("base_tax_amount")
    private Float baseTaxAmount;
    @SerializedName("tax_amount")
    private Float taxAmount;
    @SerializedName("increment_id")
    private String incrementId;
    @SerializedName("payment_method")
    private String paymentMethod;
    @SerializedName("billing_address")
    private String billingAddress;
    @SerializedName("order_currency_code")
    private String orderCurrencyCode;
    @SerializedName("status")
    private String status;
    /**
     * Starts as PENDING, so an order built by either constructor has a state. Gson replaces it
     * when the JSON carries "state", and an unrecognised state string leaves null.
     */
    @SerializedName("state")
    private OrderState state = OrderState.PENDING;
    @SerializedName("discount_amount")
    private Float discountAmount;
    @SerializedName("balance_purchase_spent_amount")
    private Float balancePurchaseSpentAmount;
    @SerializedName("buyer_protection_amount")
    private Float buyerProtectionAmount;

    public Order() {
    }

    /**
     * Builds a minimal order from just id and name. Every amount and string stays null, and the
     * state stays PENDING.
     */
    public Order(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Must read in the exact sequence of writeToParcel. A field added to only one side would shift
     * all later reads.
     */
    protected Order(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        couponCode = in.readString();
        baseGrandTotal = (Float) in.readValue(Float.class.getClassLoader());
        customGrandTotal = (Float) in.readValue(Float.class.getClassLoader());
        baseTaxAmount = (Float) in.readValue(Float.class.getClassLoader());
        taxAmount = (Float) in.readValue(Float.class.getClassLoader());
        incrementId = in.readString();
        paymentMethod = in.readString();
        billingAddress = in.readString();
        orderCurrencyCode = in.readString();
        status = in.readString();
        // -1 marks a null state; any other value is an ordinal, so 2 gives PAYMENT_REVIEW.
        // Reordering the OrderState constants changes what a parcelled ordinal means.
        int tmpState = in.readInt();
        state = tmpState == -1 ? null : OrderState.values()[tmpState];
        // Any non-zero byte reads as true. writeToParcel only writes 1 or 0.
        isDefault = in.readByte() != 0;
        discountAmount = (Float) in.readValue(Float.class.getClassLoader());
        balancePurchaseSpentAmount = (Float) in.readValue(Float.class.getClassLoader());
        buyerProtectionAmount = (Float) in.readValue(Float.class.getClassLoader());
        // The date is carried as epoch milliseconds: a Long of 1000 becomes new Date(1000), and a
        // null Long restores a null date.
        Long tmpCreatedAt = (Long) in.readValue(Long.class.getClassLoader());
        createdAt = tmpCreatedAt == null ? null : new Date(tmpCreatedAt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Float getBalancePurchaseSpentAmount() {
        return balancePurchaseSpentAmount;
    }

    public Float getBaseGrandTotal() {
        return baseGrandTotal;
    }

    public Float getBaseTaxAmount() {
        return baseTaxAmount;
    }

    public String getBillingAddress() {
        return billingAddress;
    }

    public Float getBuyerProtectionAmount() {
        return buyerProtectionAmount;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Float getCustomGrandTotal() {
        return customGrandTotal;
    }

    public Float getDiscountAmount() {
        return discountAmount;
    }

    /**
     * Narrows the boxed id to int to satisfy ChooserItem, so id must be non-null when this is
     * called.
     */
    @Override
    public int getId() {
        return id;
    }

    public String getIncrementId() {
        return incrementId;
    }

    /**
     * Supplies the ChooserItem name. It returns null for an order built with no name.
     */
    @Override
    public String getName() {
        return name;
    }

    public String getOrderCurrencyCode() {
        return orderCurrencyCode;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public OrderState getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }

    public Float getTaxAmount() {
        return taxAmount;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * The only setter in this class. Every other field comes from Gson, a constructor or a Parcel.
     */
    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Sequence here is the contract with the Parcel constructor. Keep both sides in step when
        // adding a field.
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(couponCode);
        dest.writeValue(baseGrandTotal);
        dest.writeValue(customGrandTotal);
        dest.writeValue(baseTaxAmount);
        dest.writeValue(taxAmount);
        dest.writeString(incrementId);
        dest.writeString(paymentMethod);
        dest.writeString(billingAddress);
        dest.writeString(orderCurrencyCode);
        dest.writeString(status);
        // Writes -1 for a null state so the reader can tell it apart from ordinal 0, which is
        // PENDING.
        dest.writeInt(state == null ? -1 : state.ordinal());
        // Parcel has no plain boolean write here, so the flag becomes 1 or 0.
        dest.writeByte((byte) (isDefault ? 1 : 0));
        dest.writeValue(discountAmount);
        dest.writeValue(balancePurchaseSpentAmount);
        dest.writeValue(buyerProtectionAmount);
        // getTime() gives epoch milliseconds, boxed to Long. writeValue also keeps null when there
        // is no date.
        dest.writeValue(createdAt == null ? null : createdAt.getTime());
    }

    /**
     * Android finds this static field to rebuild Order objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
}
