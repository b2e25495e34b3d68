package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.rest.json.error.JsonLandavoError;

/**
 * The type Json notify in stock.
 */
public class JsonNotifyInStock extends JsonBaseLandavo implements Parcelable {

    @JsonProperty("message")
    String message;

    /**
     * Instantiates a new Json notify in stock.
     */
    public JsonNotifyInStock() {
        // The no-argument constructor starts in the unsuccessful state, which Jackson uses before
        // filling fields.
        super(false);
    }

    /**
     * Instantiates a new Json notify in stock.
     *
     * @param errors the errors
     */
    public JsonNotifyInStock(JsonLandavoError errors) {
        super(errors);
    }

    /**
     * Instantiates a new Json notify in stock.
     *
     * @param isSuccessful the is successful
     */
    public JsonNotifyInStock(boolean isSuccessful) {
        super(isSuccessful);
    }

    /**
     * Gets message.
     *
     * @return the message
     */
    public String getMessage() {
        return message;
    }

    /**
     * Sets message.
     *
     * @param message the message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * The base class state comes first, matching writeToParcel, which writes it first through the
     * base class.
     */
    protected JsonNotifyInStock(Parcel in) {
        super.readFromParcell(in);
        this.message = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base class fields must be written before message so that the Parcel constructor reads
        // them in the same order.
        super.writeToParcel(dest);
        dest.writeString(this.message);
    }

    public static final Parcelable.Creator<JsonNotifyInStock> CREATOR = new Parcelable.Creator<JsonNotifyInStock>() {
        @Override
        public JsonNotifyInStock createFromParcel(Parcel source) {
            return new JsonNotifyInStock(source);
        }

        @Override
        public JsonNotifyInStock[] newArray(int size) {
            return new JsonNotifyInStock[size];
        }
    };
}
