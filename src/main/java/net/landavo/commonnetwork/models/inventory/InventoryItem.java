package net.landavo.commonnetwork.models.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import b.c.b.a.c_2;

/**
 * One owned inventory card, parsed from JSON and passed as a Parcelable.
 */
public class InventoryItem implements Parcelable {
    @c_2("ktc_id")
    private String ktcId;
    @c_2("name")
    private String name;
    @c_2("status")
    private String status;
    /**
     * Kept as an Integer taken as sent; no conversion to a date happens here.
     */
    @c_2("boughtDate")
    private Integer boughtDate;
    @c_2("product")
    private Product product;

    public InventoryItem() {
    }

    /**
     * Read order must match writeToParcel: ktcId, name, status, boughtDate, product.
     */
    protected InventoryItem(Parcel in) {
        ktcId = in.readString();
        name = in.readString();
        status = in.readString();
        boughtDate = (Integer) in.readValue(Integer.class.getClassLoader());
        // Needs Product's class loader so the nested Parcelable can be rebuilt.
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
        // The nested product is written with its class name, which readParcelable uses to pick its
        // creator.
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
