/*
 * Describes one owned game entry: key id, order id, title, a single photo URL and a map of photo
 * URLs, mapped from snake_case JSON. It is the element type of JsonGameLibrary's games list, which
 * rebuilds each entry through this CREATOR. The photo map is parcelled by hand as a presence byte,
 * then the entry count, then alternating key and value strings.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

public class JsonGameLibraryItem implements Parcelable {
    @JsonProperty("key_id")
    private String keyId;
    @JsonProperty("order_id")
    private String orderId;
    @JsonProperty("title")
    private String title;
    @JsonProperty("photo_url")
    private String photoUrl;
    @JsonProperty("photo_urls")
    private Map<String, String> photoUrls;

    public JsonGameLibraryItem() {
    }

    protected JsonGameLibraryItem(Parcel in) {
        this.keyId = in.readString();
        this.orderId = in.readString();
        this.title = in.readString();
        this.photoUrl = in.readString();
        // Reads back the hand-written map: 0x01 means a count and that many key/value string pairs
        // follow. A map with two entries, for example, is read as the count 2, then key, value,
        // key, value.
        if (in.readByte() == 0x01) {
            int size = in.readInt();
            photoUrls = new HashMap<String, String>();
            for (int i = 0; i < size; i++) {
                // Java evaluates arguments left to right, so the first readString is the key and
                // the second the value, matching the write order.
                photoUrls.put(in.readString(), in.readString());
            }
        } else {
            photoUrls = null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.keyId);
        dest.writeString(this.orderId);
        dest.writeString(this.title);
        dest.writeString(this.photoUrl);
        // A null map becomes a single 0x00 byte; an empty map writes 0x01 and a count of 0, so it
        // comes back as an empty HashMap rather than null.
        if(photoUrls == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(photoUrls.size());
            // The entry set's iteration order decides the written order; the reader puts each pair
            // into a new HashMap, so that order does not need to be preserved.
            for(Map.Entry<String, String> entry: photoUrls.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<JsonGameLibraryItem> CREATOR = new Creator<JsonGameLibraryItem>() {
        @Override
        public JsonGameLibraryItem createFromParcel(Parcel source) {
            return new JsonGameLibraryItem(source);
        }

        @Override
        public JsonGameLibraryItem[] newArray(int size) {
            return new JsonGameLibraryItem[size];
        }
    };

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public Map<String, String> getPhotoUrls() {
        return photoUrls;
    }

    public void setPhotoUrls(Map<String, String> photoUrls) {
        this.photoUrls = photoUrls;
    }
}
