/*
 * Holds one cart line: a product, a quantity and a type string. These come from JSON or from the
 * two-argument constructor, and are parcelled after the base-class state in the order count, type,
 * product.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import net.landavo.rest.json.base.JsonBaseLandavo;

public class JsonShoppingCartItem extends JsonBaseLandavo implements Parcelable {

    public static final Parcelable.Creator<JsonShoppingCartItem> CREATOR = new Parcelable.Creator<JsonShoppingCartItem>() {

        public JsonShoppingCartItem createFromParcel(Parcel inParcel) {
            return new JsonShoppingCartItem(inParcel);
        }

        public JsonShoppingCartItem[] newArray(int size) {
            return new JsonShoppingCartItem[size];
        }

    };
    @JsonProperty("product")
    private JsonProductDetails product;
    @JsonProperty("count")
    private int count;
    @JsonProperty("type")
    private String type;

    /**
     * Unlike the sibling response classes it passes no flag, so the base class's own no-argument
     * constructor runs.
     */
    public JsonShoppingCartItem() {

    }

    /**
     * Leaves type null; it is set only from JSON or setType.
     */
    public JsonShoppingCartItem(JsonProductDetails product, int count) {
        this.product = product;
        this.count = count;
    }

    /**
     * The order must match writeToParcel: base state, count, type, product.
     */
    protected JsonShoppingCartItem(Parcel inParcel) {
        super.readFromParcell(inParcel);
        count = inParcel.readInt();
        type = inParcel.readString();
        product = (JsonProductDetails) inParcel.readValue(JsonProductDetails.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel outParcel, int arg1) {
        super.writeToParcel(outParcel);
        outParcel.writeInt(count);
        outParcel.writeString(type);
        // writeValue tags the product with its type so readValue can rebuild it, or yield null
        // when none was set.
        outParcel.writeValue(product);
    }

    public int describeContents() {
        return 0;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public JsonProductDetails getProduct() {
        return product;
    }

    public void setProduct(JsonProductDetails product) {
        this.product = product;
    }
}
