/*
 * Holds a rarity's name and colour string as read from JSON, and carries them between Android
 * components as a Parcelable, with name first and colour second in the parcel.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Rarity of a skin: its name and the colour (hex without the '#', e.g. "4b69ff") that the details
 * screen paints with.
 */
public class JsonSkinRarity implements Parcelable {

    @JsonProperty("name")
    private String name;

    @JsonProperty("color")
    private String color;

    public JsonSkinRarity() {
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads name and then color; changing the order here means changing
        // it there too.
        dest.writeString(this.name);
        dest.writeString(this.color);
    }

    protected JsonSkinRarity(Parcel in) {
        this.name = in.readString();
        this.color = in.readString();
    }

    /**
     * Android uses this field to rebuild rarities, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<JsonSkinRarity> CREATOR = new Parcelable.Creator<JsonSkinRarity>() {
        @Override
        public JsonSkinRarity createFromParcel(Parcel source) {
            return new JsonSkinRarity(source);
        }

        @Override
        public JsonSkinRarity[] newArray(int size) {
            return new JsonSkinRarity[size];
        }
    };
}
