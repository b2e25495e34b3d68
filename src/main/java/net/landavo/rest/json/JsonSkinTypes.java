/*
 * Describes one skin type by its name and a list of weapon names, parsed from JSON and passed
 * between Android components as a Parcelable. The name is written as a plain string and the weapon
 * list behind a presence byte. The Parcel constructor reads them back in that same order.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class JsonSkinTypes implements Parcelable {
    @JsonProperty("type_name")
    private String typeName;
    @JsonProperty("weapons")
    private List<String> weapons;

    public JsonSkinTypes() {}

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<String> getWeapons() {
        return weapons;
    }

    public void setWeapons(List<String> weapons) {
        this.weapons = weapons;
    }

    protected JsonSkinTypes(Parcel in) {
        typeName = in.readString();
        // Byte 1 means a list follows, and 0 restores null, keeping null distinct from an empty
        // list after the round trip.
        if (in.readByte() == 0x01) {
            weapons = new ArrayList<>();
            in.readList(weapons, String.class.getClassLoader());
        } else {
            weapons = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(typeName);
        if (weapons == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(weapons);
        }
    }

    /**
     * Android reads this field by reflection when a JsonSkinTypes is unparceled, for example from
     * the types list in JsonSkinSearchParameters.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<JsonSkinTypes> CREATOR = new Parcelable.Creator<JsonSkinTypes>() {
        @Override
        public JsonSkinTypes createFromParcel(Parcel in) {
            return new JsonSkinTypes(in);
        }

        @Override
        public JsonSkinTypes[] newArray(int size) {
            return new JsonSkinTypes[size];
        }
    };
}
