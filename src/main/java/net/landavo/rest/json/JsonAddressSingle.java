/*
 * Response that wraps one JsonAddress on top of the base success or error state, deserialized by
 * Jackson and made Parcelable for passing between Android components.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.rest.json.error.JsonLandavoError;

public class JsonAddressSingle extends JsonBaseLandavo implements Parcelable {

    /**
     * Entry point for Jackson, which starts with success false until the JSON is read.
     */
    public JsonAddressSingle() {
        super(false);
    }

    public JsonAddressSingle(JsonLandavoError jsonLandavoError) {
        super(jsonLandavoError);
    }

    public JsonAddressSingle(boolean success) {
        super(success);
    }

    @JsonProperty("address")
    private JsonAddress address;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);

        // writeValue stores the address together with its type and allows null, so the Parcel
        // constructor can rebuild it with readValue.
        dest.writeValue(address);
    }

    protected JsonAddressSingle(Parcel in) {
        super.readFromParcell(in);

        // Base fields are read first to mirror writeToParcel. The JsonAddress class loader lets
        // readValue find the stored type, and the cast yields null when no address was written.
        this.address = (JsonAddress) in.readValue(JsonAddress.class.getClassLoader());
    }

    public JsonAddress getAddress() {
        return address;
    }

    public void setAddress(JsonAddress address) {
        this.address = address;
    }

    public static final Creator<JsonAddressSingle> CREATOR = new Creator<JsonAddressSingle>() {
        @Override
        public JsonAddressSingle createFromParcel(Parcel source) {
            return new JsonAddressSingle(source);
        }

        @Override
        public JsonAddressSingle[] newArray(int size) {
            return new JsonAddressSingle[size];
        }
    };
}
