/*
 * Describes one form tied to an item: a fill flag, the item id, photo URLs keyed by string, a
 * price, a title and a list of fields, all mapped from JSON by Jackson. writeToParcel and the
 * private Parcel constructor handle the six values in the same order. That order is the fill flag
 * as a byte, the id, the photo map through JsonParcelable's string-map helpers, the price as a
 * nested Parcelable, the title, and last the fields list behind a presence byte.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.landavo.rest.json.base.JsonParcelable;

public class JsonInGameForms implements Parcelable {


    @JsonProperty("is_filled")

    private boolean isFilled;
    @JsonProperty("item_id")

    private int itemId;
    @JsonProperty("photo_urls")

    private Map<String, String> photoUrl;
    @JsonProperty("price")

    private JsonPrice price;
    @JsonProperty("title")

    private String title;
    /**
     * Starts as null, so an object built without a "fields" value parcels a 0x00 flag and reads
     * back null.
     */
    @JsonProperty("fields")

    private List<JsonInGameFields> fields = null;


    public boolean isFilled() {
        return isFilled;
    }



    public void setIsFilled(final boolean isFilled) {
        this.isFilled = isFilled;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(final int itemId) {
        this.itemId = itemId;
    }

    public Map getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(final Map photoUrl) {
        this.photoUrl = photoUrl;
    }

    public JsonPrice getPrice() {
        return price;
    }

    public void setPrice(final JsonPrice price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public List<JsonInGameFields> getFields() {
        return fields;
    }

    public void setFields(final List<JsonInGameFields> fields) {
        this.fields = fields;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The boolean is stored as one byte, 0x01 for true; the reader treats any nonzero byte as
        // true.
        dest.writeByte((byte) (isFilled ? 0x01 : 0x00));
        dest.writeInt(this.itemId);
        // The map goes through the JsonParcelable helper, so its layout is whatever writeStringMap
        // produces, and readStringMap must stay its counterpart.
        JsonParcelable.writeStringMap(this.photoUrl, dest);
        // writeParcelable records the class name ahead of the price data, so readParcelable needs
        // a class loader that can reach JsonPrice; a null price reads back as null.
        dest.writeParcelable(this.price, 0);
        dest.writeString(this.title);
        if (fields == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(fields);
        }
    }

    /**
     * No-argument constructor for Jackson.
     */
    public JsonInGameForms() {
    }

    /**
     * Private, so outside code reaches it only through CREATOR.
     */
    private JsonInGameForms(final Parcel in) {
        this.isFilled = in.readByte() != 0x00;
        this.itemId = in.readInt();
        this.photoUrl = JsonParcelable.readStringMap(in);
        this.price = in.readParcelable(JsonPrice.class.getClassLoader());
        this.title = in.readString();
        if (in.readByte() == 0x01) {
            this.fields = new ArrayList<JsonInGameFields>();
            in.readList(this.fields, JsonInGameFields.class.getClassLoader());
        } else {
            this.fields = null;
        }
    }

    public static final Parcelable.Creator<JsonInGameForms> CREATOR = new Parcelable.Creator<JsonInGameForms>() {
        @Override
        public JsonInGameForms createFromParcel(Parcel source) {
            return new JsonInGameForms(source);
        }

        @Override
        public JsonInGameForms[] newArray(int size) {
            return new JsonInGameForms[size];
        }
    };
}
