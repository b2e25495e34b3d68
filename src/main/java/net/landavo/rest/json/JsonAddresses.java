/*
 * Response that lists addresses along with billing and shipping ids, deserialized by Jackson and
 * made Parcelable for Android. The parcel holds the base fields, then a presence byte and the
 * list, then the two ids. findBillingAddress searches the list by each address's own billing flag.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.rest.json.error.JsonLandavoError;

public class JsonAddresses extends JsonBaseLandavo implements Parcelable {

    public JsonAddresses() {
        super(false);
    }

    public JsonAddresses(boolean success) {
        super(success);
    }

    public JsonAddresses(JsonLandavoError jsonLandavoError) {
        super(jsonLandavoError);
    }

    /**
     * ALWAYS makes Jackson write the addresses key during serialization even when the list is
     * null, overriding any inclusion rule that would drop it.
     */
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    @JsonProperty("addresses")
    private List<JsonAddress> addresses;

    /**
     * Primitive ints, so missing ids read as 0.
     */
    @JsonProperty("billing_id")
    private int billingId;

    @JsonProperty("shipping_id")
    private int shippingId;

    /**
     * Private, so only CREATOR builds from a Parcel. A 0x01 byte means a list follows and any
     * other value leaves addresses null, then the two ids are read in the order they were written.
     */
    private JsonAddresses(Parcel in) {
        super.readFromParcell(in);

        if (in.readByte() == 0x01) {
            addresses = new ArrayList<>();
            in.readList(addresses, JsonAddress.class.getClassLoader());
        } else {
            addresses = null;
        }
        this.billingId = in.readInt();
        this.shippingId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);

        if (addresses == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(addresses);
        }
        dest.writeInt(billingId);
        dest.writeInt(shippingId);
    }

    public List<JsonAddress> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<JsonAddress> addresses) {
        this.addresses = addresses;
    }

    public int getBillingId() {
        return billingId;
    }

    public void setBillingId(int billingId) {
        this.billingId = billingId;
    }

    public int getShippingId() {
        return shippingId;
    }

    public void setShippingId(int shippingId) {
        this.shippingId = shippingId;
    }

    /**
     * Scans in list order and returns the first address whose isBilling() is true, or null if
     * there is none. billingId is not consulted, and addresses must be non-null or the loop throws
     * NullPointerException.
     */
    public JsonAddress findBillingAddress() {
        for (JsonAddress addressIterator : addresses) {
            if (addressIterator.isBilling()) {
                return addressIterator;
            }
        }
        return null;
    }

    public static final Parcelable.Creator<JsonAddresses> CREATOR = new Parcelable.Creator<JsonAddresses>() {
        @Override
        public JsonAddresses createFromParcel(Parcel source) {
            return new JsonAddresses(source);
        }

        @Override
        public JsonAddresses[] newArray(int size) {
            return new JsonAddresses[size];
        }
    };
}
