/*
 * Holds a map of translation strings together with a modification date. The parcel carries
 * base-class state first, then the date string, then the map through the inherited writeStringMap
 * helper. The Parcel constructor reads the same three parts in the same order.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.rest.json.error.JsonLandavoError;

public class JsonTranslations extends JsonBaseLandavo implements Parcelable {
    @JsonProperty("modification_date")
    private String modificationDate;
    @JsonProperty("translation")
    private Map<String, String> translation;

    /**
     * Passes false to the base constructor explicitly, while the Parcel constructor restores base
     * state through readFromParcell.
     */
    public JsonTranslations() {
        super(false);
    }

    public JsonTranslations(JsonLandavoError jsonLandavoError) {
        super(jsonLandavoError);
    }

    public JsonTranslations(boolean hasError) {
        super(hasError);
    }

    protected JsonTranslations(Parcel in) {
        // Base state comes first because writeToParcel writes it first through
        // super.writeToParcel(dest).
        super.readFromParcell(in);
        modificationDate = in.readString();
        // The map is read last, after the date, mirroring the last write in writeToParcel.
        translation = readStringMap(in);
    }

    public static final Creator<JsonTranslations> CREATOR = new Creator<JsonTranslations>() {
        @Override
        public JsonTranslations createFromParcel(Parcel in) {
            return new JsonTranslations(in);
        }

        @Override
        public JsonTranslations[] newArray(int size) {
            return new JsonTranslations[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        dest.writeString(modificationDate);
        writeStringMap(translation, dest);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getModificationDate() {
        return modificationDate;
    }

    public void setModificationDate(String modificationDate) {
        this.modificationDate = modificationDate;
    }

    public Map<String, String> getTranslation() {
        return translation;
    }

    public void setTranslation(Map<String, String> translation) {
        this.translation = translation;
    }
}
