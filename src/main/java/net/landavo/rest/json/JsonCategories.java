/*
 * Holds one page of categories read from JSON, and parcels it together with the state of
 * JsonBaseLandavo. The parcel layout is the base state, then a presence byte and the list, then
 * the page number and the page count. The write method and the Parcel constructor must follow that
 * layout exactly, or every later value is read from the wrong position.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import net.landavo.rest.json.base.JsonBaseLandavo;

/**
 * One page of categories (of a home tab, or of a search), with its page number and the page count.
 * Base-class state goes first in the parcel.
 */
public class JsonCategories extends JsonBaseLandavo implements Parcelable {

    @JsonProperty("categories")
    private List<JsonCategory> categories;

    @JsonProperty("page_number")
    private int pageNumber;

    @JsonProperty("page_count")
    private int pageCount;

    public JsonCategories() {
        super(false);
    }

    public List<JsonCategory> getCategories() {
        return categories;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageCount() {
        return pageCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base state is written first because the constructor reads it first, through
        // super.readFromParcell, before anything else.
        super.writeToParcel(dest);
        // The presence byte keeps a null list distinct from an empty one.
        if (categories == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            // writeList stores each element together with its class, so reading the list back
            // needs a class loader that can find JsonCategory.
            dest.writeList(categories);
        }
        dest.writeInt(pageNumber);
        dest.writeInt(pageCount);
    }

    protected JsonCategories(Parcel in) {
        super.readFromParcell(in);
        // Only a byte of 1 creates the list; on 0 the field stays null, which mirrors the writer.
        if (in.readByte() == 1) {
            categories = new ArrayList<JsonCategory>();
            // readList adds into the list it is given, so an empty ArrayList has to be created
            // first.
            in.readList(categories, JsonCategory.class.getClassLoader());
        }
        // The page fields come last in the parcel, after the optional list.
        pageNumber = in.readInt();
        pageCount = in.readInt();
    }

    public static final Parcelable.Creator<JsonCategories> CREATOR = new Parcelable.Creator<JsonCategories>() {
        @Override
        public JsonCategories createFromParcel(Parcel source) {
            return new JsonCategories(source);
        }

        @Override
        public JsonCategories[] newArray(int size) {
            return new JsonCategories[size];
        }
    };
}
