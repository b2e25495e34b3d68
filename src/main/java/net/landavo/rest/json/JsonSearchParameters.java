/*
 * Holds the region and platform lookup tables that the server returns for search, each keyed by
 * integer id, and moves them through a Parcel after the base-class state. Writing and reading use
 * the inherited integer-to-string map helpers in the same sequence, so the two sides must stay
 * mirrored.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import net.landavo.rest.json.base.JsonBaseLandavo;

public class JsonSearchParameters extends JsonBaseLandavo implements Parcelable {
    public static final Parcelable.Creator<JsonSearchParameters> CREATOR = new Parcelable.Creator<JsonSearchParameters>() {
        @Override
        public JsonSearchParameters createFromParcel(Parcel source) {
            return new JsonSearchParameters(source);
        }

        @Override
        public JsonSearchParameters[] newArray(int size) {
            return new JsonSearchParameters[size];
        }
    };

    @JsonProperty("regions")
    private Map<Integer, String> regions;
    @JsonProperty("platforms")
    private Map<Integer, String> platforms;

    public JsonSearchParameters() {
    }

    protected JsonSearchParameters(Parcel in) {
        // Base state must be read first because writeToParcel writes it first; the helpers are
        // inherited from JsonBaseLandavo.
        super.readFromParcell(in);
        // Platforms are read before regions, the reverse of the field declaration order, because
        // writeToParcel writes them that way. Swapping either side would load each map into the
        // other field.
        this.platforms = readIntegerStringMap(in);
        this.regions = readIntegerStringMap(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is not passed on to the base writer.
        super.writeToParcel(dest);
        writeIntegerStringMap(platforms, dest);
        writeIntegerStringMap(regions, dest);
    }

    public Map<Integer, String> getRegions() {
        return regions;
    }

    public void setRegions(Map<Integer, String> regions) {
        this.regions = regions;
    }

    public Map<Integer, String> getPlatforms() {
        return platforms;
    }

    public void setPlatforms(Map<Integer, String> platforms) {
        this.platforms = platforms;
    }

}
