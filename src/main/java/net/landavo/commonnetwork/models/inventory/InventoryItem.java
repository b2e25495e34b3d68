/*
 * Holds one bought inventory card, with its id, name, status, purchase time as an Integer and the
 * Product it belongs to, filled by Gson and passed as a Parcelable. The Parcel constructor reads
 * fields in the order writeToParcel writes them: ktcId, name, status, boughtDate, product. The
 * product is nested as a Parcelable of its own, so Product must implement Parcelable.
 */
package net.landavo.commonnetwork.models.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class InventoryItem implements Parcelable {
    @SerializedName("ktc_id")
    private String ktcId;
    @SerializedName("name")
    private String name;
    @SerializedName("status")
    private String status;
    /**
     * Kept as an Integer, not a Date, exactly as the "boughtDate" key supplies it; writeValue
     * keeps a missing value null across a Parcel.
     */
    @SerializedName("boughtDate")
    private Integer boughtDate;
    @SerializedName("product")
    private Product product;

    public InventoryItem() {
    }

    protected InventoryItem(Parcel in) {
        ktcId = in.readString();
        name = in.readString();
        status = in.readString();
        boughtDate = (Integer) in.readValue(Integer.class.getClassLoader());
        // readParcelable needs Product's class loader to find its CREATOR; a product written as
        // null comes back null.
        product = in.readParcelable(Product.class.getClassLoader());
    }

    public Integer getBoughtDate() {
        return boughtDate;
    }

    public String getKtcId() {
        return ktcId;
    }

    public String getName() {
        return name;
    }

    public Product getProduct() {
        return product;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ktcId);
        dest.writeString(name);
        dest.writeString(status);
        dest.writeValue(boughtDate);
        // writeParcelable records the product's class name before its own fields, which is what
        // lets readParcelable rebuild it.
        dest.writeParcelable(product, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InventoryItem> CREATOR = new Creator<InventoryItem>() {
        @Override
        public InventoryItem createFromParcel(Parcel in) {
            return new InventoryItem(in);
        }

        @Override
        public InventoryItem[] newArray(int size) {
            return new InventoryItem[size];
        }
    };
}
