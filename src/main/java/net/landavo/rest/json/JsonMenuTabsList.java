/*
 * A response holding a list of menu tabs and a hot-products block, on top of the parent response
 * state. writeToParcel puts the parent state first, then a presence byte and the tab list, then
 * the hot-products object through writeValue. The Parcel constructor reads them in that exact
 * order. The presence byte keeps a null tab list apart from an empty one, and a null hotStuff
 * comes back as null through readValue.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import net.landavo.rest.json.base.JsonBaseLandavo;

public class JsonMenuTabsList extends JsonBaseLandavo implements Parcelable {

    @JsonProperty("tabs")
    private List<JsonMenuTabs> tabs;

    @JsonProperty("hot_products")
    private JsonHotStuff hotStuff;

    /**
     * Passes isError on to the parent; the no-argument constructor below passes false and is the
     * one Jackson can use.
     */
    public JsonMenuTabsList(boolean isError) {
        super(isError);
    }

    public JsonMenuTabsList() {
        super(false);
    }

    /**
     * Parent state comes first, matching the super.writeToParcel call at the start of
     * writeToParcel.
     */
    protected JsonMenuTabsList(Parcel in) {
        super.readFromParcell(in);
        if (in.readByte() == 0x01) {
            tabs = new ArrayList<JsonMenuTabs>();
            in.readList(tabs, JsonMenuTabs.class.getClassLoader());
        } else {
            tabs = null;
        }
        // readValue uses the class name that writeValue stored, so the loader passed must be able
        // to find JsonHotStuff.
        hotStuff = (JsonHotStuff) in.readValue(JsonHotStuff.class.getClassLoader());
    }

    public static final Creator<JsonMenuTabsList> CREATOR = new Creator<JsonMenuTabsList>() {
        @Override
        public JsonMenuTabsList createFromParcel(Parcel in) {
            return new JsonMenuTabsList(in);
        }

        @Override
        public JsonMenuTabsList[] newArray(int size) {
            return new JsonMenuTabsList[size];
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
        dest.writeValue(hotStuff);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<JsonMenuTabs> getTabs() {
        return tabs;
    }

    public void setTabs(List<JsonMenuTabs> tabs) {
        this.tabs = tabs;
    }

    public JsonHotStuff getHotStuff() {
        return hotStuff;
    }

    public void setHotStuff(JsonHotStuff hotStuff) {
        this.hotStuff = hotStuff;
    }
}
