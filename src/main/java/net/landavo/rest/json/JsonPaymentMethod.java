/*
 * Holds one payment option as Jackson maps it from the "display", "name", "charge",
 * "is_web_payment" and "image" JSON keys, and lets it pass between Android components as a
 * Parcelable. writeToParcel writes the five fields to a Parcel, and the Parcel constructor, which
 * CREATOR calls, reads them back in the same order.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Payment information extracted from API response
 */
public class JsonPaymentMethod implements Parcelable {
    @JsonProperty("display")
    private String display;
    @JsonProperty("name")
    private String name;
    @JsonProperty("charge")
    private String charge;
    /**
     * Primitive, so a missing "is_web_payment" key leaves it false.
     */
    @JsonProperty("is_web_payment")
    private boolean isWebPayment;
    @JsonProperty("image")
    private String image;

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsWebPayment(boolean isWebPayment) {
        this.isWebPayment = isWebPayment;
    }

    public boolean isWebPayment() {
        return isWebPayment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.display);
        dest.writeString(this.name);
        dest.writeString(this.charge);
        // The flag is written as a single byte, 1 for true and 0 for false.
        dest.writeByte(isWebPayment ? (byte) 1 : (byte) 0);
        dest.writeString(this.image);
    }

    public JsonPaymentMethod() {
    }

    /**
     * Must read in exactly the order writeToParcel wrote: display, name, charge, flag byte, image.
     * Swapping any two reads would shift every later value.
     */
    protected JsonPaymentMethod(Parcel in) {
        this.display = in.readString();
        this.name = in.readString();
        this.charge = in.readString();
        // Any nonzero byte reads back as true, which matches the 1 written for true.
        this.isWebPayment = in.readByte() != 0;
        this.image = in.readString();
    }

    public static final Parcelable.Creator<JsonPaymentMethod> CREATOR = new Parcelable.Creator<JsonPaymentMethod>() {
        @Override
        public JsonPaymentMethod createFromParcel(Parcel source) {
            return new JsonPaymentMethod(source);
        }

        @Override
        public JsonPaymentMethod[] newArray(int size) {
            return new JsonPaymentMethod[size];
        }
    };
}
