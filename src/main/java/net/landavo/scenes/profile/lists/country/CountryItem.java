/*
 * A parcelable chooser row that pairs a country's numeric id with its display name, so the row can
 * be written to and read back from an Android Parcel.
 */
package net.landavo.scenes.profile.lists.country;

import android.os.Parcel;
import android.os.Parcelable;

import net.landavo.utils.bases.chooser.ChooserItem;

public class CountryItem extends ChooserItem {
    private int countryId;
    private String countryName;

    public CountryItem(final int countryId, final String countryName) {
        this.countryId = countryId;
        this.countryName = countryName;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, int first and then string;
     * changing one order without the other corrupts both values.
     */
    protected CountryItem(Parcel in) {
        countryId = in.readInt();
        countryName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(countryId);
        dest.writeString(countryName);
    }

    public static final Parcelable.Creator<CountryItem> CREATOR = new CountryItemCreator();

    @Override
    public int getId() {
        return countryId;
    }

    @Override
    public String getName() {
        return countryName;
    }
}
