/*
 * Represents one tab with an optional numeric id and a title, read from JSON and passed as a
 * Parcelable. JsonTabs holds a list of these.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class JsonTab implements Parcelable {
    @JsonProperty("tab_id")
    private Integer tabId;
    @JsonProperty("title")
    private String title;

    public JsonTab() {
        super();
    }

    protected JsonTab(Parcel in) {
        // A flag byte of 0 means null and no int follows; otherwise the int is read next, matching
        // writeToParcel. Example: id 7 is written as byte 1 followed by 7, and comes back as 7.
        tabId = in.readByte() == 0x00 ? null : in.readInt();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (tabId == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(tabId);
        }
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<JsonTab> CREATOR = new Creator<JsonTab>() {
        @Override
        public JsonTab createFromParcel(Parcel in) {
            return new JsonTab(in);
        }

        @Override
        public JsonTab[] newArray(int size) {
            return new JsonTab[size];
        }
    };

    public Integer getTabId() {
        return tabId;
    }

    public void setTabId(Integer tabId) {
        this.tabId = tabId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
