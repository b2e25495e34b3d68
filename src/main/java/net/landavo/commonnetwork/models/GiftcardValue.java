/*
 * Describes one gift card value: amount, category id and currency as strings, plus a nullable
 * Integer id. Gson maps it from JSON, and it moves between Android components as a Parcelable.
 * Fields are written and read back in one fixed order.
 */
package net.landavo.commonnetwork.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GiftcardValue implements Parcelable {

    /**
     * Unlike the other fields this one is protected, so it is visible to subclasses and to this
     * package.
     */
    @SerializedName("id")
    protected Integer id;
    @SerializedName("amount")
    private String amount;
    @SerializedName("category_id")
    private String categoryId;
    @SerializedName("currency")
    private String currency;

    public GiftcardValue() {
    }

    protected GiftcardValue(Parcel in) {
        // Reads in exactly the order writeToParcel writes: id, amount, category id, currency. A
        // mismatch would shift every later field.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        amount = in.readString();
        categoryId = in.readString();
        currency = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAmount() {
        return amount;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCurrency() {
        return currency;
    }

    public Integer getId() {
        return id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value's type, which lets a null id be written and read back as null.
        dest.writeValue(id);
        dest.writeString(amount);
        dest.writeString(categoryId);
        dest.writeString(currency);
    }

    public static final Parcelable.Creator<GiftcardValue> CREATOR = new Parcelable.Creator<GiftcardValue>() {
        @Override
        public GiftcardValue createFromParcel(Parcel in) {
            return new GiftcardValue(in);
        }

        @Override
        public GiftcardValue[] newArray(int size) {
            return new GiftcardValue[size];
        }
    };
}
