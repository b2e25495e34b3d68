/*
 * Wraps one page of search output, a server-reported total and the list of SearchCategory hits,
 * both restored from a Parcel in the same order they are written.
 */
package net.landavo.scenes.search.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchResult implements Parcelable {

    /**
     * Primitive int, so a response without this key leaves it 0; it comes from the server rather
     * than from items.size().
     */
    @SerializedName("total_items_count")
    private int numberOfTotalItems;

    @SerializedName("items")
    private List<SearchCategory> items;

    public SearchResult(){}

    public SearchResult(int numberOfTotalItems, List<SearchCategory> items) {
        this.numberOfTotalItems = numberOfTotalItems;
        this.items = items;
    }

    public List<SearchCategory> getItems() {
        return items;
    }

    public int getNumberOfTotalItems() {
        return numberOfTotalItems;
    }

    /*********************************************************
     *   **** Implementation for Parcelable interface ****
     ***********************************************************/

    protected SearchResult(Parcel in) {
        numberOfTotalItems = in.readInt();
        // Each element is rebuilt through SearchCategory.CREATOR; writeTypedList and
        // createTypedArrayList pair up so a null items list is restored as null.
        items = in.createTypedArrayList(SearchCategory.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(numberOfTotalItems);
        dest.writeTypedList(items);
    }

    public static final Creator<SearchResult> CREATOR = new Creator<SearchResult>() {
        @Override
        public SearchResult createFromParcel(Parcel in) {
            return new SearchResult(in);
        }

        @Override
        public SearchResult[] newArray(int size) {
            return new SearchResult[size];
        }
    };
}
