/*
 * Describes a menu tab with a name, display text and an optional list of sub-tab entries, all
 * mapped from JSON. It is parceled as the two strings, then a presence byte, then the sub-tab list
 * when it is non-null. JsonHome and JsonMenuTabsList place instances of it inside their own
 * parcels, so this layout is part of theirs.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class JsonMenuTabs implements Parcelable {

    @JsonProperty("name")
    private String name;

    @JsonProperty("display")
    private String display;

    @JsonProperty("sub_tabs")
    private List<JsonMenuTabContent> subTabs;

    public JsonMenuTabs() {

    }

    /**
     * Reads name, display and then the optional sub-tab list, the order writeToParcel uses.
     */
    protected JsonMenuTabs(Parcel in) {
        name = in.readString();
        display = in.readString();
        if (in.readByte() == 0x01) {
            subTabs = new ArrayList<JsonMenuTabContent>();
            // readList recreates each element from the class name stored with it, which is why
            // JsonMenuTabContent's class loader is passed.
            in.readList(subTabs, JsonMenuTabContent.class.getClassLoader());
        } else {
            subTabs = null;
        }
    }

    public static final Creator<JsonMenuTabs> CREATOR = new Creator<JsonMenuTabs>() {
        @Override
        public JsonMenuTabs createFromParcel(Parcel in) {
            return new JsonMenuTabs(in);
        }

        @Override
        public JsonMenuTabs[] newArray(int size) {
            return new JsonMenuTabs[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(display);
        // A null subTabs writes only 0x00; an empty list writes 0x01 and size 0, so the reader
        // gets null or an empty list to match.
        if (subTabs == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(subTabs);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public List<JsonMenuTabContent> getSubTabs() {
        return subTabs;
    }

    public void setSubTabs(List<JsonMenuTabContent> subTabs) {
        this.subTabs = subTabs;
    }
}
