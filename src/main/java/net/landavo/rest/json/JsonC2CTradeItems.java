/*
 * Holds one page of tradable items, with Jackson mapping page_number, page_count and items onto
 * the fields. The page values are boxed Integers, so a response without them leaves null rather
 * than 0. The Parcelable methods write the base class state, then a presence byte for each page
 * value, then a presence byte and the item list. The Parcel constructor reads the same sequence,
 * and CREATOR calls it.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.rest.json.error.JsonLandavoError;

public class JsonC2CTradeItems extends JsonBaseLandavo implements Parcelable {

    /**
     * Boxed so that an absent page_number stays null; pageCount works the same way.
     */
    @JsonProperty(value = "page_number")
    private Integer currentPage;

    @JsonProperty(value = "page_count")
    private Integer pageCount;

    @JsonProperty(value = "items")
    private List<JsonC2CTradeItem> items;

    /**
     * Jackson needs a no-argument constructor; this one passes false as canBeEmpty to the base
     * class.
     */
    public JsonC2CTradeItems() {
        super(false);
    }

    public JsonC2CTradeItems(JsonLandavoError error) {
        super(error);
    }

    public JsonC2CTradeItems(boolean canBeEmpty) {
        super(canBeEmpty);
    }

    public Integer getPageCount() {
        return pageCount;
    }

    public void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }

    public List<JsonC2CTradeItem> getItems() {
        return items;
    }

    public void setItems(List<JsonC2CTradeItem> items) {
        this.items = items;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }



    /**
     * After the base state comes a presence byte and int for currentPage, then the same for
     * pageCount, then a presence byte and the list. For example, currentPage 2, a null pageCount
     * and an empty list are written as 0x01, 2, 0x00, 0x01, then an empty list.
     */
    protected JsonC2CTradeItems(Parcel in) {
        super.readFromParcell(in);
        if (in.readByte() == 0x00) {
            currentPage = null;
        } else {
            currentPage = in.readInt();
        }
        if (in.readByte() == 0x00) {
            pageCount = null;
        } else {
            pageCount = in.readInt();
        }
        if (in.readByte() == 0x01) {
            items = new ArrayList<JsonC2CTradeItem>();
            in.readList(items, JsonC2CTradeItem.class.getClassLoader());
        } else {
            items = null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        // Unboxing a null Integer into writeInt would throw, so null is written as a lone 0x00
        // byte instead.
        if (currentPage == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(currentPage);
        }
        if (pageCount == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(pageCount);
        }
        if (items == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(items);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<JsonC2CTradeItems> CREATOR = new Parcelable.Creator<JsonC2CTradeItems>() {
        @Override
        public JsonC2CTradeItems createFromParcel(Parcel in) {
            return new JsonC2CTradeItems(in);
        }

        @Override
        public JsonC2CTradeItems[] newArray(int size) {
            return new JsonC2CTradeItems[size];
        }
    };
}
