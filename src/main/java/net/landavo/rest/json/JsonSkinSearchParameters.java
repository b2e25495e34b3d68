/*
 * Carries the filter choices for a skin search, parsed from JSON: skin types with their weapons,
 * rarities and wears. From the types it builds a list of type names that callers can index.
 * getTypeNames builds that list on first use and caches it in typeNames, and
 * getSelectedTypeItemIndex looks up positions in it. Only the three JSON lists travel through the
 * Parcel, so the cached names are rebuilt on demand after unparceling.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.rest.json.error.JsonLandavoError;

public class JsonSkinSearchParameters extends JsonBaseLandavo implements Parcelable {
    /**
     * Placed at index 0 of typeNames, so index 0 never holds a real type name. Index 0 is also the
     * fallback result of getSelectedTypeItemIndex.
     */
    private static final String EMPTY = "";
    @JsonProperty("types")
    private List<JsonSkinTypes> types;
    @JsonProperty("rarities")
    private List<String> rarities;
    @JsonProperty("wears")
    private List<String> wears;

    /**
     * Cache derived from types. It is not written to the Parcel, so it starts out null after
     * unparceling.
     */
    private ArrayList<String> typeNames;

    public JsonSkinSearchParameters() {
        super(false);
    }

    public JsonSkinSearchParameters(boolean error) {
        super(error);
    }

    public JsonSkinSearchParameters(JsonLandavoError error) {
        super(error);
    }

    /**
     * Scans the cached names and returns the first matching position. With types [A, B] the list
     * is ["", A, B], so "B" gives 2 and an unknown name gives 0, the empty placeholder. typeName
     * must not be null, because equals is called on it.
     */
    public int getSelectedTypeItemIndex(final String typeName) {
        for (int i = 0; i < getTypeNames().size(); i++) {
            if (typeName.equals(getTypeNames().get(i))) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Built only once, so later calls to setTypes do not change the cached list. types must be
     * non-null on the first call, because the ArrayList copy constructor throws on null.
     */
    public ArrayList<String> getTypeNames() {
        if (typeNames == null) {
            final ArrayList<JsonSkinTypes> skinTypes = new ArrayList<>(getTypes());
            typeNames = new ArrayList<>();
            for (JsonSkinTypes skinType : skinTypes) {
                typeNames.add(skinType.getTypeName());
            }
            // Inserted after the loop, which shifts every real name up by one. Type i of getTypes
            // therefore sits at index i + 1.
            typeNames.add(0, EMPTY);
        }
        return typeNames;
    }

    public List<JsonSkinTypes> getTypes() {
        return types;
    }

    public void setTypes(List<JsonSkinTypes> types) {
        this.types = types;
    }

    public List<String> getRarities() {
        return rarities;
    }

    public void setRarities(List<String> rarities) {
        this.rarities = rarities;
    }

    public List<String> getWears() {
        return wears;
    }

    public void setWears(List<String> wears) {
        this.wears = wears;
    }

    /**
     * Reads the three lists in the order writeToParcel writes them, each behind a presence byte: 1
     * for a list, 0 for null. No base class state is read here, matching writeToParcel, which
     * writes none.
     */
    protected JsonSkinSearchParameters(Parcel in) {
        if (in.readByte() == 0x01) {
            types = new ArrayList<>();
            in.readList(types, JsonSkinTypes.class.getClassLoader());
        } else {
            types = null;
        }
        if (in.readByte() == 0x01) {
            rarities = new ArrayList<>();
            in.readList(rarities, String.class.getClassLoader());
        } else {
            rarities = null;
        }
        if (in.readByte() == 0x01) {
            wears = new ArrayList<>();
            in.readList(wears, String.class.getClassLoader());
        } else {
            wears = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (types == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(types);
        }
        if (rarities == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(rarities);
        }
        if (wears == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(wears);
        }
    }

    public static final Creator<JsonSkinSearchParameters> CREATOR = new Creator<JsonSkinSearchParameters>() {
        @Override
        public JsonSkinSearchParameters createFromParcel(Parcel in) {
            return new JsonSkinSearchParameters(in);
        }

        @Override
        public JsonSkinSearchParameters[] newArray(int size) {
            return new JsonSkinSearchParameters[size];
        }
    };
}
