/*
 * Carries the list of previous search phrases from JSON and across Android Parcels, keeping a null
 * list distinct from an empty one.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class JsonSearchHistory implements Parcelable {
    public static final Parcelable.Creator<JsonSearchHistory> CREATOR = new Parcelable.Creator<JsonSearchHistory>() {
        @Override
        public JsonSearchHistory createFromParcel(Parcel source) {
            return new JsonSearchHistory(source);
        }

        @Override
        public JsonSearchHistory[] newArray(int size) {
            return new JsonSearchHistory[size];
        }
    };
    @JsonProperty("phrases")
    private List<String> phrases;

    public JsonSearchHistory() {
    }

    protected JsonSearchHistory(Parcel in) {
        // A leading byte of 0x01 means a list follows; any other byte restores null, so a null
        // list written by writeToParcel comes back null rather than empty.
        if (in.readByte() == 0x01) {
            phrases = new ArrayList<String>();
            in.readList(phrases, String.class.getClassLoader());
        } else {
            phrases = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The presence byte is written before the list so the Parcel constructor knows whether to
        // call readList.
        if (phrases == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(phrases);
        }
    }

    public List<String> getPhrases() {
        return phrases;
    }

    public void setPhrases(List<String> phrases) {
        this.phrases = phrases;
    }
}
