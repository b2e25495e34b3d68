/*
 * Holds one gift card design as sent by the server: its id, photo URL and primary colour, mapped
 * by Jackson from keys that match the field names. Unlike the other response types here it has no
 * base class, so its parcel form is only the three strings, written and read in the same order.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class JsonCardDesigns implements Parcelable {

    /**
     * The JSON key names double as the Java field names, which is why the accessors carry
     * underscores too.
     */
    @JsonProperty(value = "giftcard_design_id")
    private String giftcard_design_id;

    @JsonProperty(value = "giftcard_design_photo_url")
    private String giftcard_design_photo_url;

    /**
     * The colour is kept as the raw string from the response; nothing in this class parses it.
     */
    @JsonProperty(value = "giftcard_design_primary_color")
    private String giftcard_design_primary_color;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(giftcard_design_id);
        dest.writeString(giftcard_design_photo_url);
        dest.writeString(giftcard_design_primary_color);
    }

    public static final Parcelable.Creator<JsonCardDesigns> CREATOR = new Parcelable.Creator<JsonCardDesigns>() {
        @Override
        public JsonCardDesigns createFromParcel(Parcel in) {
            return new JsonCardDesigns(in);
        }

        @Override
        public JsonCardDesigns[] newArray(int size) {
            return new JsonCardDesigns[size];
        }
    };

    /**
     * Jackson needs a no-argument constructor; all fields start null.
     */
    public JsonCardDesigns(){}

    /**
     * Must read in the order writeToParcel writes: id, photo URL, then primary colour. A mismatch
     * would swap values between the fields, since all three are strings.
     */
    protected JsonCardDesigns(Parcel in) {
        this.giftcard_design_id = in.readString();
        this.giftcard_design_photo_url = in.readString();
        this.giftcard_design_primary_color = in.readString();
    }

    public String getGiftcard_design_id() {
        return giftcard_design_id;
    }

    public void setGiftcard_design_id(String giftcard_design_id) {
        this.giftcard_design_id = giftcard_design_id;
    }

    public String getGiftcard_design_photo_url() {
        return giftcard_design_photo_url;
    }

    public void setGiftcard_design_photo_url(String giftcard_design_photo_url) {
        this.giftcard_design_photo_url = giftcard_design_photo_url;
    }

    public String getGiftcard_design_primary_color() {
        return giftcard_design_primary_color;
    }

    public void setGiftcard_design_primary_color(String giftcard_design_primary_color) {
        this.giftcard_design_primary_color = giftcard_design_primary_color;
    }
}
