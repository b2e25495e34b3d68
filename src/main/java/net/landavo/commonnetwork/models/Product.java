/*
 * Describes a product listing with its vendor, feedback figures, price, availability flags and
 * type, filled by Gson and passed between Android components as a Parcelable. Every field is
 * nullable. Boxed values go through writeValue/readValue and strings through
 * writeString/readString, and both pairs carry null across. The Parcel constructor must read the
 * fields in the exact sequence writeToParcel writes them.
 */
package net.landavo.commonnetwork.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Product implements Parcelable {

    /**
     * Constant values to compare with productType. This class does not compare them itself.
     */
    public static final String PRODUCT_TYPE_SERIAL = "serial";
    public static final String PRODUCT_TYPE_CRYPTOCURRENCY = "cryptocurrency";

    @SerializedName("entity_id")
    private Integer id;
    @SerializedName("sku")
    private String sku;
    @SerializedName("vendor_id")
    private Integer vendorId;
    @SerializedName("vendor_name")
    private String vendorName;
    @SerializedName("badge")
    private String badge;
    @SerializedName("feedback_count")
    private Integer feedbackCount;
    /**
     * A boxed Float, so an absent percentage stays null rather than 0.
     */
    @SerializedName("positive_feedback_percent")
    private Float positiveFeedbackPercent;
    @SerializedName("completed_orders_count")
    private Integer completedOrdersCount;
    @SerializedName("price")
    private Float price;
    @SerializedName("name")
    private String name;
    /**
     * A boxed Boolean has three cases: true, false, and null when the key is absent. Callers
     * unboxing it need a null check.
     */
    @SerializedName("is_salable")
    private Boolean isSalable;
    @SerializedName("is_in_stock")
    private Boolean isInStock;
    @SerializedName("sales_booster")
    private Boolean salesBooster;
    @SerializedName("product_type")
    private String productType;

    public Product() {
    }

    /**
     * Sets id and price from primitives, autoboxed to Integer and Float. Every other field stays
     * null.
     */
    public Product(int id, float price) {
        this.id = id;
        this.price = price;
    }

    protected Product(Parcel in) {
        // Fourteen reads in writeToParcel order: id, sku, vendor id and name, badge, feedback
        // count and percent, completed orders, price, name, the three flags, then type.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        sku = in.readString();
        vendorId = (Integer) in.readValue(Integer.class.getClassLoader());
        vendorName = in.readString();
        badge = in.readString();
        feedbackCount = (Integer) in.readValue(Integer.class.getClassLoader());
        positiveFeedbackPercent = (Float) in.readValue(Float.class.getClassLoader());
        completedOrdersCount = (Integer) in.readValue(Integer.class.getClassLoader());
        price = (Float) in.readValue(Float.class.getClassLoader());
        name = in.readString();
        isSalable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isInStock = (Boolean) in.readValue(Boolean.class.getClassLoader());
        salesBooster = (Boolean) in.readValue(Boolean.class.getClassLoader());
        productType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBadge() {
        return badge;
    }

    public Integer getCompletedOrdersCount() {
        return completedOrdersCount;
    }

    public Integer getFeedbackCount() {
        return feedbackCount;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Returns the "is_in_stock" value, which may be null.
     */
    public Boolean getInStock() {
        return isInStock;
    }

    public String getName() {
        return name;
    }

    public Float getPositiveFeedbackPercent() {
        return positiveFeedbackPercent;
    }

    public Float getPrice() {
        return price;
    }

    public String getProductType() {
        return productType;
    }

    /**
     * Returns the "is_salable" value, which may be null.
     */
    public Boolean getSalable() {
        return isSalable;
    }

    public Boolean getSalesBooster() {
        return salesBooster;
    }

    public String getSku() {
        return sku;
    }

    public Integer getVendorId() {
        return vendorId;
    }

    public String getVendorName() {
        return vendorName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this sequence in step with the Parcel constructor. A new field must go in at the
        // same position on both sides.
        dest.writeValue(id);
        dest.writeString(sku);
        dest.writeValue(vendorId);
        dest.writeString(vendorName);
        dest.writeString(badge);
        dest.writeValue(feedbackCount);
        dest.writeValue(positiveFeedbackPercent);
        dest.writeValue(completedOrdersCount);
        dest.writeValue(price);
        dest.writeString(name);
        // The three Boolean flags use writeValue, so null, true and false all round-trip.
        dest.writeValue(isSalable);
        dest.writeValue(isInStock);
        dest.writeValue(salesBooster);
        dest.writeString(productType);
    }

    /**
     * Android finds this static field to rebuild Product objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
