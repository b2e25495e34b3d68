/*
 * Carries a display string and a list of title strings mapped from JSON, and parcels them as the
 * string followed by a presence byte and, when the list is non-null, the list itself.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class JsonHotStuff implements Parcelable {

    @JsonProperty("display")
    private String display;

    @JsonProperty("titles")
    private List<String> titles;

    /**
     * Empty constructor that Jackson uses before filling the annotated fields.
     */
    public JsonHotStuff() {

    }

    /**
     * Reads display before titles, matching writeToParcel; a flag byte other than 0x01 leaves
     * titles null and consumes no list data.
     */
    protected JsonHotStuff(Parcel in) {
        display = in.readString();
        if (in.readByte() == 0x01) {
            titles = new ArrayList<String>();
            in.readList(titles, String.class.getClassLoader());
        } else {
            titles = null;
        }
    }

    public static final Creator<JsonHotStuff> CREATOR = new Creator<JsonHotStuff>() {
        @Override
        public JsonHotStuff createFromParcel(Parcel in) {
            return new JsonHotStuff(in);
        }

        @Override
        public JsonHotStuff[] newArray(int size) {
            return new JsonHotStuff[size];
        }
    };

    /**
     * The byte written before titles lets the reader tell a null list from an empty one, e.g. null
     * writes only 0x00 while an empty list writes 0x01 and size 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(display);
        if (titles == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(titles);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public List<String> getTitles() {
        return titles;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }
}
