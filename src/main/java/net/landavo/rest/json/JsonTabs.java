/*
 * Wraps a list of JsonTab entries together with the base class state, so a tab listing can be
 * parsed from JSON and passed as a Parcelable. Writing puts the base state first and then the list
 * behind a presence byte. The Parcel constructor reads them in that same order.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.rest.json.error.JsonLandavoError;

public class JsonTabs extends JsonBaseLandavo implements Parcelable {
    @JsonProperty("tabs")
    private List<JsonTab> tabs = new ArrayList<>();

    public JsonTabs() {
        super(false);
    }

    protected JsonTabs(Parcel in) {
        // The base state must be read first, because writeToParcel writes it first.
        super.readFromParcell(in);
        if (in.readByte() == 0x01) {
            tabs = new ArrayList<>();
            in.readList(tabs, JsonTab.class.getClassLoader());
        } else {
            tabs = null;
        }
    }

    public JsonTabs(JsonLandavoError error) {
        super(error);
    }

    public static final Creator<JsonTabs> CREATOR = new Creator<JsonTabs>() {
        @Override
        public JsonTabs createFromParcel(Parcel in) {
            return new JsonTabs(in);
        }

        @Override
        public JsonTabs[] newArray(int size) {
            return new JsonTabs[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        if (tabs == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(tabs);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The same JSON name is declared on the field and on both accessors, so Jackson treats all
     * three as one property.
     */
    @JsonProperty("tabs")
    public List<JsonTab> getTabs() {
        return tabs;
    }

    @JsonProperty("tabs")
    public void setTabs(List<JsonTab> tabs) {
        this.tabs = tabs;
    }

}
