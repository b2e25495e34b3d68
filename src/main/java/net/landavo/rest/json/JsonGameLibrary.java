/*
 * Represents one page of a game library: the page number, the total page count and a list of
 * JsonGameLibraryItem entries, on top of JsonBaseLandavo's shared state. Parcelling writes the
 * base state, then the two ints, then a presence byte followed by the list when it is non-null.
 * The Parcel constructor reads the same sequence. A null list therefore stays null after a round
 * trip, while an empty list comes back as an empty ArrayList.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.rest.json.error.JsonLandavoError;

public class JsonGameLibrary extends JsonBaseLandavo implements Parcelable {
    @JsonProperty("page_number")
    private int pageNumber;
    @JsonProperty("page_count")
    private int pageCount;
    @JsonProperty("games")
    private List<JsonGameLibraryItem> games;

    public JsonGameLibrary() {
        super(false);
    }

    public JsonGameLibrary(JsonLandavoError error) {
        super(error);
    }

    public JsonGameLibrary(boolean success) {
        super(success);
    }

    protected JsonGameLibrary(Parcel in) {
        super.readFromParcell(in);
        this.pageNumber = in.readInt();
        this.pageCount = in.readInt();
        // A 0x01 marker means a list follows; any other byte leaves games null. The marker lets
        // null and empty lists be told apart.
        if (in.readByte() == 0x01) {
            this.games = new ArrayList<JsonGameLibraryItem>();
            // readList fills the new list, using this class loader to find JsonGameLibraryItem's
            // CREATOR for each element.
            in.readList(this.games, JsonGameLibraryItem.class.getClassLoader());
        } else {
            this.games = null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        dest.writeInt(this.pageNumber);
        dest.writeInt(this.pageCount);
        // A null list is written as the single byte 0x00 with no list data after it, which is why
        // the reader checks the marker before calling readList.
        if (games == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(games);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<JsonGameLibrary> CREATOR = new Creator<JsonGameLibrary>() {
        @Override
        public JsonGameLibrary createFromParcel(Parcel source) {
            return new JsonGameLibrary(source);
        }

        @Override
        public JsonGameLibrary[] newArray(int size) {
            return new JsonGameLibrary[size];
        }
    };

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<JsonGameLibraryItem> getGames() {
        return games;
    }

    public void setGames(List<JsonGameLibraryItem> games) {
        this.games = games;
    }
}
