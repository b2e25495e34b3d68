/*
 * Holds one page of template results that Jackson fills from the page_number, page_count and
 * templates keys, and passes that page between Android components as a Parcelable. Each field is
 * written as a presence byte and, if present, its value, so the Parcel constructor has to read the
 * same three fields in the same order that writeToParcel writes them.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import net.landavo.rest.json.base.JsonBaseLandavo;

public class JsonTemplates extends JsonBaseLandavo implements Parcelable {
    /**
     * Boxed Integer rather than int, so a key missing from the JSON leaves null, which the parcel
     * keeps apart from zero through its presence byte.
     */
    @JsonProperty("page_number")
    private Integer pageNumber;
    @JsonProperty("page_count")
    private Integer pageCount;
    @JsonProperty("templates")
    private List<JsonTemplate> categories;

    /**
     * Passes false to the base constructor; the Parcel constructor below relies on the implicit
     * base constructor instead.
     */
    public JsonTemplates() {
        super(false);
    }

    public JsonTemplates(boolean hasError){super(hasError);}

    protected JsonTemplates(Parcel in) {
        // A zero byte means the value was null and no int follows; any other byte means an int
        // follows, so bytes 01 then 3 restore pageNumber as 3.
        pageNumber = in.readByte() == 0 ? null : in.readInt();
        pageCount = in.readByte() == 0 ? null : in.readInt();
        // The list is rebuilt only when the flag is exactly 0x01; otherwise it stays null, so a
        // null list and an empty list stay distinct after a round trip.
        if (in.readByte() == 0x01) {
            categories = new ArrayList<JsonTemplate>();
            in.readList(categories, JsonCategory.class.getClassLoader());
        } else {
            categories = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the 0x00 flag for null, with no int, so the reader knows not to consume a
        // value for this field.
        if (pageNumber == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(pageNumber);
        }
        if (pageCount == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(pageCount);
        }
        if (categories == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(categories);
        }
    }

    public static final Creator<JsonTemplates> CREATOR = new Creator<JsonTemplates>() {
        @Override
        public JsonTemplates createFromParcel(Parcel in) {
            return new JsonTemplates(in);
        }

        @Override
        public JsonTemplates[] newArray(int size) {
            return new JsonTemplates[size];
        }
    };

    public Integer getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public Integer getPageCount() {
        return pageCount;
    }

    public void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }

    public List<JsonTemplate> getCategories() {
        return categories;
    }

    public void setCategories(List<JsonTemplate> categories) {
        this.categories = categories;
    }
}
