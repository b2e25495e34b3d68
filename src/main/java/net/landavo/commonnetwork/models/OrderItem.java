/*
 * Represents one line of an order: item id, name, ordered quantity and four prices, base and
 * non-base, each with and without tax. Gson fills it from JSON, and it passes between Android
 * components as a Parcelable. Every field is boxed and can be null, and writeValue/readValue carry
 * that null across. The Parcel constructor reads the fields in the order writeToParcel writes
 * them.
 */
package net.landavo.commonnetwork.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OrderItem implements Parcelable {

    @SerializedName("item_id")
    private Integer itemId;
    @SerializedName("name")
    private String name;
    /**
     * A boxed Integer, so an absent quantity stays null and callers unboxing it need a check.
     */
    @SerializedName("qty_ordered")
    private Integer qtyOrdered;
    @SerializedName("base_price")
    private Float basePrice;
    /**
     * The JSON key "price" is stored as userPrice. Its tax-inclusive partner is priceInclTax.
     */
    @SerializedName("price")
    private Float userPrice;
    @SerializedName("base_price_incl_tax")
    private Float basePriceInclTax;
    @SerializedName("price_incl_tax")
    private Float priceInclTax;

    public OrderItem() {
    }

    protected OrderItem(Parcel in) {
        // Reads must match writeToParcel one for one. Swapping basePrice and userPrice on only one
        // side would silently exchange the two values.
        itemId = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        qtyOrdered = (Integer) in.readValue(Integer.class.getClassLoader());
        basePrice = (Float) in.readValue(Float.class.getClassLoader());
        userPrice = (Float) in.readValue(Float.class.getClassLoader());
        basePriceInclTax = (Float) in.readValue(Float.class.getClassLoader());
        priceInclTax = (Float) in.readValue(Float.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Float getBasePrice() {
        return basePrice;
    }

    public Float getBasePriceInclTax() {
        return basePriceInclTax;
    }

    public Integer getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    public Float getPriceInclTax() {
        return priceInclTax;
    }

    public Integer getQtyOrdered() {
        return qtyOrdered;
    }

    public Float getUserPrice() {
        return userPrice;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each boxed value with its type, so the reader's casts to Integer and
        // Float match what was written.
        dest.writeValue(itemId);
        dest.writeString(name);
        dest.writeValue(qtyOrdered);
        dest.writeValue(basePrice);
        dest.writeValue(userPrice);
        dest.writeValue(basePriceInclTax);
        dest.writeValue(priceInclTax);
    }

    public static final Parcelable.Creator<OrderItem> CREATOR = new Parcelable.Creator<OrderItem>() {
        @Override
        public OrderItem createFromParcel(Parcel in) {
            return new OrderItem(in);
        }

        @Override
        public OrderItem[] newArray(int size) {
            return new OrderItem[size];
        }
    };
}
